package app.connect2

import app.connectmode.ConnectModeState
import flow.state.ConsumedEvent
import flow.state.EventConsumer
import app.server2.Server
import app.vpn.state2.VpnState

/**
 * Defaults describe an idle, disconnected state: Ready operation, empty token, Server.empty and
 * request 0.
 */
data class ConnectViewState(
    val connectionState: VpnState = VpnState.Disconnected,
    val connectModeState: ConnectModeState = ConnectModeState(),
    val authToken: String = "",
    val currentServer: Server = Server.empty,
    val operation: ConnectState = ConnectState.Ready,
    val requestId: Int = 0,
    val navigate: EventConsumer = ConsumedEvent.instance
)
