package app.reducer.connection

import app.connect2.ConnectState as ConnectOperation
import app.connect2.ConnectViewState
import app.vpn.command.ObtainConnectionDataCmd
import flow.state.Message2
import flow.state.createSingleUpdate

/**
 * Called when the data for the connection was successfully loaded.
 * @param expectedOperation - the operation that must be the current
 *  one for the callback to succeed
 */
data class OnVpnDataLoadedMsg(val expectedOperation: ConnectOperation.Active.Loading) :
  Message2<ConnectViewState> {
  
  fun runOperation(c: ConnectViewState) =
    expectState(c, expectedOperation) {
        // Carries the loading operation's requestId forward rather than taking a new one, so both
        // steps belong to the same attempt.
        val nextOperation = ConnectOperation.Active.DataCollection(expectedOperation.requestId)
        createSingleUpdate(
          it.copy(operation = nextOperation),
          ObtainConnectionDataCmd(nextOperation)
        )
      }

  override operator fun invoke(c: ConnectViewState) =
    runOperation(c)
}
