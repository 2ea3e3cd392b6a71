/*
 * Reducer that sets connectedServer in ServerSettingsState to the server that was just connected;
 * invoke delegates to reduce.
 */
package app.vpn.state

import app.server2.Server
import app.server2.ServerSettingsState

data class OnConnectedToServer(
    val server: Server
) : ServerSettingsReducer {

    override fun invoke(state: ServerSettingsState): ServerSettingsState {
        return reduce(state)
    }

    fun reduce(state: ServerSettingsState): ServerSettingsState {
        // Only the host is compared, so a matched stored server replaces the incoming one even if
        // their other fields differ.
        val connectedHost = server.host

        // Reuse the stored server instance when the connected host matches a known one
        return when (connectedHost) {
            // The regular server is checked first: if the regular and VIP servers share a host,
            // connectedServer becomes regularServer.
            state.regularServer.host -> state.copy(
                connectedServer = state.regularServer
            )
            state.vipServer.host -> state.copy(
                connectedServer = state.vipServer
            )
            else -> state.copy(
                connectedServer = server
            )
        }
    }
}
