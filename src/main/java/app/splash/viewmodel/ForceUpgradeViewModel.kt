package app.splash.viewmodel

import app.splash.ForceUpgradeViewState
import app.viewmodel2.StateViewModel
import kotlinx.coroutines.flow.emptyFlow

/**
 * The force-upgrade dialog's store; its one message (Upgrade) only sets the navigate event, so
 * it runs no commands.
 */
class ForceUpgradeViewModel :
    StateViewModel<ForceUpgradeViewState>(ForceUpgradeViewState(), { _: Any? -> emptyFlow<Any>() })
