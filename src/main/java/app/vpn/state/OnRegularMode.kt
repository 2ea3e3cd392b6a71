package app.vpn.state

import app.server2.ServerSettingsState

/**
 * The user is not VIP: the regular server is the one to use.
 */
object OnRegularMode : ServerSettingsReducer {
    override fun invoke(state: ServerSettingsState): ServerSettingsState =
        state.copy(isUsingVipServer = false)
}
