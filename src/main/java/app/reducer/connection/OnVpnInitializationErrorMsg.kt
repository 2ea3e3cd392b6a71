package app.reducer.connection

import app.connect2.ConnectState as ConnectOperation
import app.connect2.ConnectViewState
import app.events2.DispatchBuildersKt.createThird
import app.screen.connection.IdleState
import flow.state.Message2
import flow.state.createUpdate

/**
 * Called when the VPN could not be initialized.
 * @param expectedOperation - the operation that must be the current one
 *  for the callback to succeed
 */
internal data class OnVpnInitializationErrorMsg(private val expectedOperation: ConnectOperation.Active.DataCollection) :
  Message2<ConnectViewState> {
  
  /**
   * The reset happens only while the matching DataCollection operation is current. It clears the
   * operation and emits the idle event together.
   */
  fun runOperation(c: ConnectViewState) =
    expectState(c, expectedOperation) {
      // Resets the state and emits the idle event
      createUpdate(withCommand(
        it.resetState(),
        createThird(IdleState.INSTANCE)
      ))
    }
  
  override operator fun invoke(c: ConnectViewState) = runOperation(c)
}
