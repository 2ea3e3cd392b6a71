/*
 * Turns the connect-mode state stream into actions by wrapping each ConnectModeState in an
 * OnConnectModeStateUpdatedMsg. The handler returns a hand-written Flow; collecting it collects
 * the upstream with a collector that maps and forwards each value, so it keeps emitting for as
 * long as the upstream does.
 */
package app.vpn.command

import app.connect.flow.ConnectModeFlowProvider
import app.connectmode.ConnectModeState
import app.reducer.connection.OnConnectModeStateUpdatedMsg
import flow.state.Action
import flow.state.FlowProvider
import flow.state.commandName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Command to observe VPN connection state changes.
 */
data object ObserveVpnConnectionCmd : AppCommand2 {
    override fun toString() = commandName()

    class ObserveVpnConnectionHandler(
        private val provider: ConnectModeFlowProvider
    ) : FlowProvider<Action> {
        override fun createFlow(action: Action) = handle(action as ObserveVpnConnectionCmd)

        // provider() runs when the flow is created, not when it is collected, so each dispatch
        // requests its own upstream.
        fun handle(cmd: ObserveVpnConnectionCmd): Flow<Action2> =
            ObserveUpstreamFlow(provider())

        class ObserveUpstreamFlow(
            private val upstream: Flow<ConnectModeState>
        ) : Flow<Action2> {

            override suspend fun collect(collector: FlowCollector<Action2>) {
                upstream.collect(ObserveUpstreamCollector(collector))
            }

            class ObserveUpstreamCollector(
                private val collector: FlowCollector<Action2>
            ) : FlowCollector<ConnectModeState> {

                override suspend fun emit(value: ConnectModeState) {
                    collector.emit(OnConnectModeStateUpdatedMsg(value))
                }
            }
        }
    }
}
