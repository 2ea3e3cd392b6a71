package connection

import app.server2.Server
import app.server2.ServerSettingsState
import app.vpn.state.ServerSettingsReducer

/**
 * Posted when the VPN went down: no server is connected any more.
 */
object Logger2 : ServerSettingsReducer {
    override fun invoke(state: ServerSettingsState): ServerSettingsState =
        state.copy(connectedServer = Server.empty)
}
