/*
 * Immutable splash screen state: VIP flag, screen id, events, load progress.
 */
package app.splash

import app.screen.ScreenId

data class SplashViewState(
    val isVipUser: Boolean = false,
    val screen: ScreenId = ScreenId(),
    val events: Events = Events(),
    val loadState: LoadState = LoadState(),
)
