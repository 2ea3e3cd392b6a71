package servers

import app.server2.Server
import app.server2.ServerListTabViewState
import flow.state.Message2
import flow.state.Update

/**
 * A plan's servers arrived; enabled tells whether the server data is being loaded right now.
 */
data class ServerListLoadedAction(
    val items: List<Server>,
    val enabled: Boolean
) : Message2<ServerListTabViewState> {
    override fun invoke(state: ServerListTabViewState): Update<ServerListTabViewState> =
        Update(state.copy(serverList = items, isUpdating = enabled))
}
