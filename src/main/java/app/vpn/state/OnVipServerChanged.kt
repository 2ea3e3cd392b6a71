/*
 * Reducer that puts the given server into vipServer and keeps every other field; invoke delegates
 * to reduce.
 */
package app.vpn.state

import app.server2.Server
import app.server2.ServerSettingsState

data class OnVipServerChanged(
    val server: Server
) : ServerSettingsReducer {

    override fun invoke(prevState: ServerSettingsState): ServerSettingsState {
        return reduce(prevState)
    }

    fun reduce(prevState: ServerSettingsState): ServerSettingsState {
        // connectedServer is left as it was, even if it still holds the old VIP server.
        return prevState.copy(
            vipServer = server
        )
    }
}
