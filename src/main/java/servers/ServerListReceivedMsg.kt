package servers

import app.server2.ServerListTabViewState
import flow.state.Message2
import flow.state.Update

/**
 * The picked server was handed on; the tab's state stays as it is.
 */
class ServerListReceivedMsg : Message2<ServerListTabViewState> {
    override fun invoke(state: ServerListTabViewState): Update<ServerListTabViewState> = Update(state)

    override fun toString(): String = "ServerListReceivedMsg"
}
