package app.vpn.state

import app.server2.ServerSettingsState

/**
 * The user is VIP: the VIP server is the one to use.
 */
object OnVipMode : ServerSettingsReducer {
    override fun invoke(state: ServerSettingsState): ServerSettingsState =
        state.copy(isUsingVipServer = true)
}
