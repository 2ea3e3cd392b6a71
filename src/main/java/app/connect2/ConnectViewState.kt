/*
 * Immutable state of the connect screen: VPN connection state, connect mode, token, chosen server,
 * ongoing operation, request id and a one-shot navigation event. Defaults describe a disconnected,
 * idle screen with an empty server and token. The companion copy lets Java callers rebuild a state
 * with only some fields replaced.
 */
package app.connect2

import app.connectmode.ConnectModeState
import flow.state.ConsumedEvent
import flow.state.EventConsumer
import app.server2.Server
import app.vpn.state2.VpnState

data class ConnectViewState(
    val connectionState: VpnState = VpnState.Disconnected,
    val connectModeState: ConnectModeState = ConnectModeState(),
    val authToken: String = "",
    val currentServer: Server = Server.empty,
    val operation: ConnectState = ConnectState.Ready.INSTANCE,
    val requestId: Int = 0,
    val navigate: EventConsumer = ConsumedEvent.instance
) {
    /**
     * Example: mask 125 sets every bit except 2, so only connectModeState comes from the
     * arguments. Any field taken from the arguments that is null makes its !! throw
     * NullPointerException.
     */
    companion object {
        /**
         * Java form of copy with default arguments: each set bit i of mask keeps field i of
         * state, each clear bit takes the value given here. marker is ignored.
         */
        @JvmStatic
        fun copy(
            state: ConnectViewState,
            connectionState: VpnState?,
            connectModeState: ConnectModeState?,
            authToken: String?,
            currentServer: Server?,
            operation: ConnectState?,
            requestId: Int,
            navigate: EventConsumer?,
            mask: Int,
            @Suppress("UNUSED_PARAMETER") marker: Any?,
        ): ConnectViewState = ConnectViewState(
            if (mask and 1 != 0) state.connectionState else connectionState!!,
            if (mask and 2 != 0) state.connectModeState else connectModeState!!,
            if (mask and 4 != 0) state.authToken else authToken!!,
            if (mask and 8 != 0) state.currentServer else currentServer!!,
            if (mask and 16 != 0) state.operation else operation!!,
            if (mask and 32 != 0) state.requestId else requestId,
            if (mask and 64 != 0) state.navigate else navigate!!,
        )
    }
}
