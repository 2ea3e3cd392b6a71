/*
 * Copies the received connect mode state into the view state and returns it with no commands,
 * leaving any operation in progress untouched.
 */
package app.reducer.connection

import app.connect2.ConnectViewState
import app.connectmode.ConnectModeState
import flow.state.Message2
import flow.state.Update
import flow.state.createUpdate

data class OnConnectModeStateUpdatedMsg(
    private val connectModeState: ConnectModeState
) : Message2<ConnectViewState> {

    override fun invoke(c: ConnectViewState): Update<ConnectViewState> {
        return createUpdate(
            c.copy(
                connectModeState = connectModeState
            )
        )
    }
}
