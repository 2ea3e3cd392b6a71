/*
 * Maps the current VPN state to the reaction for a button press on the connection screen.
 * Connected asks for a disconnect confirmation and Connecting interrupts the VPN service. Disabled
 * either stops an in-progress load or starts a connect attempt. Disconnecting and Disconnected
 * leave the state unchanged. Each acting branch records a button-click analytics event under its
 * own name.
 */
package app.reducer.connection

import confirmation.DisconnectConfirmation
import analytics.AnalyticsEvents
import app.connect2.ConnectState
import app.connect2.ConnectViewState
import app.connect2.Idle
import app.vpn.DisconnectVpnService
import app.vpn.command.AnalyticsCmd
import app.vpn.command.ProbeCmd
import app.vpn.command.VpnStatusCmd
import app.vpn.state2.VpnState
import app.events2.DispatchBuildersKt.createThird
import flow.state.Message2
import flow.state.Update
import flow.state.createSingleUpdate
import flow.state.createUpdate
import flow.state.msgName

object ConnectionStateReducer : Message2<ConnectViewState> {

    override fun invoke(c: ConnectViewState): Update<ConnectViewState> {
        return when (c.connectionState) {
            is VpnState.Connected -> handleDisconnect(c)
            VpnState.Connecting -> handleStopConnecting(c)
            is VpnState.Disabled -> handleLoading(c)
            VpnState.Disconnecting -> createUpdate(c)
            VpnState.Disconnected -> createUpdate(c)
        }
    }

    /**
     * Moves the operation to Idle while the confirmation is shown;
     * OnDisconnectConfirmationResultMsg acts only while the operation is still Idle, so the two
     * depend on each other.
     */
    private fun handleDisconnect(c: ConnectViewState): Update<ConnectViewState> {
        return createSingleUpdate(
            ReducerUtils.withCommand(
                c.copy(operation = Idle.INSTANCE),
                createThird(DisconnectConfirmation)
            ),
            AnalyticsCmd(AnalyticsEvents.buttonClick("disconnect"))
        )
    }

    /**
     * Marks the operation Succeeded before interrupting the service, so when the Disabled state
     * later arrives, OnConnectionStateUpdatedMsg sees Succeeded and just resets to Ready instead
     * of reporting a disconnection.
     */
    private fun handleStopConnecting(c: ConnectViewState): Update<ConnectViewState> {
        return createSingleUpdate(
            ReducerUtils.withCommand(
                c.copy(operation = ConnectState.Finished.Succeeded.instance),
                createThird(DisconnectVpnService(DisconnectVpnService.DisconnectType.INTERRUPT))
            ),
            AnalyticsCmd(AnalyticsEvents.buttonClick("stop_connecting"))
        )
    }

    /**
     * During data collection or loading the press cancels the work by marking Succeeded, with no
     * VPN command. Otherwise the operation becomes Stopped, which
     * OnNetworkConnectedBeforeVpnConnectionResultMsg requires, and a probe plus a status query are
     * issued.
     */
    private fun handleLoading(c: ConnectViewState): Update<ConnectViewState> {
        return when (c.operation) {
            is ConnectState.Active.DataCollection,
            is ConnectState.Active.Loading -> {
                createSingleUpdate(
                    c.copy(operation = ConnectState.Finished.Succeeded.instance),
                    AnalyticsCmd(AnalyticsEvents.buttonClick("stop_loading"))
                )
            }

            else -> createUpdate(
                c.copy(operation = ConnectState.Active.Stopped.instance),
                listOf(
                    AnalyticsCmd(AnalyticsEvents.buttonClick("connect")),
                    ProbeCmd,
                    VpnStatusCmd
                )
            )
        }
    }

    override fun toString(): String = msgName(this)
}
