/*
 * Takes a single snapshot of the network status and emits whether it is connected, as the result
 * checked before a VPN connection.
 */
package app.vpn.command

import app.network.NetworkStatusProvider
import app.reducer.connection.OnNetworkConnectedBeforeVpnConnectionResultMsg
import flow.state.Action
import flow.state.FlowProvider
import flow.state.commandName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Command to check if the network status indicates connected.
 */
data object VpnStatusCmd : AppCommand2 {
    override fun toString() = commandName()

    class VpnStatusHandler(
        private val source: NetworkStatusProvider
    ) : FlowProvider<Action> {
        override fun createFlow(action: Action) = handle(action as VpnStatusCmd)

        fun handle(cmd: VpnStatusCmd): Flow<Action2> = flow {
            // first takes the first status the source emits and cancels the source afterwards, so
            // the flow emits exactly one message.
            val status = source().first()
            emit(OnNetworkConnectedBeforeVpnConnectionResultMsg(status.isConnected()))
        }
    }
}
