/*
 * Resolves the disconnect confirmation, acting only while the operation is Idle, as set when the
 * confirmation was requested; any other operation is reported as an illegal state. A rejection
 * returns to Ready. A confirmation runs the disconnection with a Cancelled target and appends
 * ActionCmd.
 */
package app.reducer.connection

import confirmation.ConfirmationType
import app.connect2.ConnectState
import app.connect2.ConnectViewState
import app.connect2.Idle
import app.vpn.command.ActionCmd
import flow.state.Message2
import flow.state.Update
import flow.state.appendCommand
import flow.state.createUpdate

data class OnDisconnectConfirmationResultMsg(
    private val result: ConfirmationType.ConfirmationResult
) : Message2<ConnectViewState> {

    private fun onDisconnectConfirmed(c: ConnectViewState): Update<ConnectViewState> {
        // Cancelled is a Finished value, so when the VPN later reports Disabled,
        // OnConnectionStateUpdatedMsg resets to Ready and issues HandleVpnDisconnectionCmd.
        return appendCommand(
            OnVpnDisconnectionRequiredMsg(c.operation, ConnectState.Finished.Cancelled.instance).runOperation(c),
            ActionCmd
        )
    }

    private fun onDisconnectCancelled(c: ConnectViewState): Update<ConnectViewState> {
        return createUpdate(
            ReducerUtils.resetState(c)
        )
    }

    override fun invoke(c: ConnectViewState): Update<ConnectViewState> {
        return ReducerUtils.expectState(c, Idle.INSTANCE) { c ->
            when (result) {
                ConfirmationType.ConfirmationResult.NotConfirmed -> onDisconnectCancelled(c)
                is ConfirmationType.ConfirmationResult.Confirmed -> {
                    onDisconnectConfirmed(c)
                }
            }
        }
    }
}
