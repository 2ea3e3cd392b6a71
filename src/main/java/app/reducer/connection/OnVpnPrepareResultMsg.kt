/*
 * Handles the result of asking for VPN preparation, and acts only when the current operation is
 * expected to be the Failed instance, checked through expectState. A successful preparation starts
 * loading under a new request id and issues a command to wait for the data. A cancellation only
 * resets the state. Either unavailable result resets the state and opens a dialog that is not
 * cancelable.
 */
package app.reducer.connection

import app.connect2.ConnectState as ConnectOperation
import app.connect2.ConnectViewState
import app.dialog.DialogScreen
import app.events2.DispatchBuildersKt.createThird
import app.layouts.DialogStrings
import app.vpn.VpnPermissionRequest.State as PrepareResult
import app.vpn.command.AwaitVpnDataLoadCmd
import flow.state.Message2
import flow.state.Update
import flow.state.createSingleUpdate
import flow.state.createUpdate

/**
 * Called with the outcome of the VPN preparation.
 * @param result - the outcome of the preparation
 */
data class OnVpnPrepareResultMsg(val result: PrepareResult) : Message2<ConnectViewState> {
  private fun cancelState(c: ConnectViewState) =
		createUpdate(c.resetState())
	
	private fun notAvailableState(c: ConnectViewState): Update<ConnectViewState> {
		// Only NOT_AVAILABLE_LOCKED gets the locked wording; NOT_AVAILABLE_OTHER and any other
		// value fall to the generic unavailable message.
		val message = when (result) {
			PrepareResult.NOT_AVAILABLE_LOCKED -> DialogStrings.vpnLockedMessage
			else -> DialogStrings.vpnUnavailableMessage
		}
		return createUpdate(withCommand(
				c.resetState(),
				createThird(DialogScreen(DialogStrings.vpnUnavailableTitle, message, false))
			))
	}
	
	private fun preparedState(c: ConnectViewState): Update<ConnectViewState> {
		// The new id goes both into the Loading operation and into the state, so a requestId of 4
		// gives Loading(5) and a stored requestId of 5.
		val nextId = c.requestId + 1
		val nextOperation = ConnectOperation.Active.Loading(nextId)
		return createSingleUpdate(
			c.copy(operation = nextOperation, requestId = nextId),
			AwaitVpnDataLoadCmd(nextOperation)
		)
	}
	
	fun runOperation(c: ConnectViewState) =
    expectState(c, ConnectOperation.Active.Failed.instance) {
      // Every one of the four results is listed, so the when needs no else branch.
      when (result) {
        PrepareResult.PREPARED -> preparedState(it)
        PrepareResult.CANCELED -> cancelState(it)
        PrepareResult.NOT_AVAILABLE_OTHER,
        PrepareResult.NOT_AVAILABLE_LOCKED -> notAvailableState(it)
      }
    }
	
	override operator fun invoke(c: ConnectViewState) = runOperation(c)
}
