package app.settings

import flow.state.Action

/** A settings source the store can run as an action; SettingsFlowSource is the only one. */
sealed interface Source : Action
