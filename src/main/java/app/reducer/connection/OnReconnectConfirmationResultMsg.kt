/*
 * Resolves the reconnect confirmation shown while the operation is a NewConnectMode, which carries
 * the connect mode to switch to. Any other operation is reported as an illegal state and left
 * unchanged. A rejection resets to Ready; a confirmation disconnects and also issues a command to
 * update the current connect mode.
 */
package app.reducer.connection

import confirmation.ConfirmationType
import app.connect2.ConnectState
import app.connect2.ConnectViewState
import app.connect2.NewConnectMode
import app.vpn.command.ReportIllegalStateCmd
import app.vpn.command.UpdateCurrentConnectModeCmd
import flow.state.Message2
import flow.state.Update
import flow.state.appendCommand
import flow.state.createSingleUpdate
import flow.state.createUpdate

data class OnReconnectConfirmationResultMsg(private val result: ConfirmationType.ConfirmationResult) : Message2<ConnectViewState> {

    /**
     * Passing Suspended as the target means that, after the VPN reports Disabled,
     * OnConnectionStateUpdatedMsg moves to Stopped with a status query rather than back to Ready.
     */
    private fun handleConfirmed(c: ConnectViewState): Update<ConnectViewState> {
        // The cast holds because invoke calls this only after its NewConnectMode check.
        val operation = c.operation as NewConnectMode
        return appendCommand(
            OnVpnDisconnectionRequiredMsg(c.operation, ConnectState.Paused.Suspended.instance).runOperation(c),
            UpdateCurrentConnectModeCmd(operation.connectMode)
        )
    }

    private fun handleRejected(c: ConnectViewState): Update<ConnectViewState> {
        return createUpdate(
            ReducerUtils.resetState(c)
        )
    }

    override fun invoke(c: ConnectViewState): Update<ConnectViewState> {
        return if (c.operation is NewConnectMode) {
            when (result) {
                ConfirmationType.ConfirmationResult.NotConfirmed -> handleRejected(c)
                is ConfirmationType.ConfirmationResult.Confirmed -> {
                    handleConfirmed(c)
                }
            }
        } else {
            createSingleUpdate(c, ReportIllegalStateCmd("Expected `${NewConnectMode::class}` but was `${c.operation}`"))
        }
    }
}
