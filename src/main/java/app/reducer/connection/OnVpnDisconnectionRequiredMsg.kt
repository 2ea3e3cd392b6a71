package app.reducer.connection

import app.connect2.ConnectState as ConnectOperation
import app.connect2.ConnectViewState
import app.events2.DispatchBuildersKt.createThird
import app.vpn.DisconnectVpnService
import flow.state.Message2
import flow.state.createUpdate

/**
 * Called when the VPN must be disconnected before the action can proceed.
 * @param expectedOperation - the operation that must be the current
 *  one for the callback to succeed
 * @param nextOperation - the operation that is set in the state together
 *  with the disconnection command
 */
data class OnVpnDisconnectionRequiredMsg(
  private val expectedOperation: ConnectOperation,
  val nextOperation: ConnectOperation
) : Message2<ConnectViewState> {
  
  fun runOperation(c: ConnectViewState) =
    expectState(c, expectedOperation) {
        // The state and the disconnect command go out in one update, so later messages for this
        // flow can expect nextOperation once disconnection is reported.
        createUpdate(withCommand(
          it.copy(operation = nextOperation),
          createThird(DisconnectVpnService())
        ))
      }
  
  override operator fun invoke(c: ConnectViewState) = runOperation(c)
}
