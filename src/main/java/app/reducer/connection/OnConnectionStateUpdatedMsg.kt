/*
 * Applies a new VPN state to the view state, then reacts to it according to the operation in
 * progress. invoke first copies the new state in, then dispatches on the stored value. Connected
 * completes an active connect flow, Disabled settles how the session ended, and the transitional
 * states only store the new value.
 */
package app.reducer.connection

import app.connect2.ConnectState
import app.connect2.ConnectViewState
import screens.ConnectionStartedReportScreen
import app.vpn.command.HandleVpnDisconnectionCmd
import app.vpn.command.ProbeCmd
import app.vpn.command.VpnStatusCmd
import app.vpn.state2.VpnState
import app.events2.DispatchBuildersKt.createThird
import flow.state.Message2
import flow.state.Update
import flow.state.createSingleUpdate
import flow.state.createUpdate
import app.screen.connection.IdleState

data class OnConnectionStateUpdatedMsg(
    private val newConnectionState: VpnState
) : Message2<ConnectViewState> {

    /**
     * Connected while an Active operation is running means the connect flow has finished: reset to
     * Ready and show the connection report. Otherwise only a probe is issued.
     */
    private fun handleAwaitingServer(c: ConnectViewState): Update<ConnectViewState> {
        return if (c.operation is ConnectState.Active) {
            createUpdate(
                ReducerUtils.withCommand(ReducerUtils.resetState(c), createThird(ConnectionStartedReportScreen))
            )
        } else {
            createSingleUpdate(c, ProbeCmd)
        }
    }

    /**
     * Reached only from the Disabled branch of reduceNewState, which is why the cast below holds.
     * The checks run in order, and a FAILURE during an Active operation takes priority over the
     * rest.
     */
    private fun handleConnectionChange(c: ConnectViewState): Update<ConnectViewState> {
        val state = c.connectionState as VpnState.Disabled
        return if (state.reason == VpnState.Disabled.DisabledReason.FAILURE && c.operation is ConnectState.Active) {
            createUpdate(
                ReducerUtils.withCommand(ReducerUtils.resetState(c), createThird(IdleState.INSTANCE))
            )
        } else if (c.operation == ConnectState.Paused.Suspended.instance) {
            createSingleUpdate(
                c.copy(operation = ConnectState.Active.Stopped.instance),
                VpnStatusCmd
            )
        } else if (c.operation == ConnectState.Finished.Succeeded.instance) {
            createUpdate(ReducerUtils.resetState(c))
        } else if (c.operation is ConnectState.Finished) {
            createSingleUpdate(
                ReducerUtils.resetState(c),
                HandleVpnDisconnectionCmd(
                    connectionDuration = state.connectionDuration,
                )
            )
        } else {
            createUpdate(c)
        }
    }

    private fun reduceNewState(c: ConnectViewState): Update<ConnectViewState> {
        return when (c.connectionState) {
            is VpnState.Connected -> handleAwaitingServer(c)
            is VpnState.Disabled -> handleConnectionChange(c)
            VpnState.Disconnecting,
            VpnState.Connecting,
            VpnState.Disconnected -> createUpdate(c)
        }
    }

    private fun withNewState(c: ConnectViewState): ConnectViewState {
        return c.copy(
            connectionState = newConnectionState
        )
    }

    /**
     * withNewState must run first, because the helpers read connectionState from the copied model
     * rather than from newConnectionState.
     */
    override fun invoke(c: ConnectViewState): Update<ConnectViewState> {
        val newModel = withNewState(c)
        return reduceNewState(newModel)
    }
}
