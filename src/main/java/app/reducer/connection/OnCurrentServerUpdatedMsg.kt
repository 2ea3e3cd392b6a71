/*
 * Stores the received server as the current server and leaves the operation untouched;
 * OnConnectionDataLoadedMsg validates it later, before connecting.
 */
package app.reducer.connection

import app.connect2.ConnectViewState
import app.server2.Server
import flow.state.Message2
import flow.state.Update
import flow.state.createUpdate

data class OnCurrentServerUpdatedMsg(private val server: Server) : Message2<ConnectViewState> {

    override fun invoke(c: ConnectViewState): Update<ConnectViewState> {
        return createUpdate(
            c.copy(
                currentServer = server
            )
        )
    }
}
