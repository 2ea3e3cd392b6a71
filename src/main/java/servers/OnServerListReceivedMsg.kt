/*
 * A message that, applied to the server list tab state, returns an update replacing the server
 * list and its updating flag.
 */
package servers

import app.server2.Server
import app.server2.ServerListTabViewState
import flow.state.Message2
import flow.state.Update

data class OnServerListReceivedMsg(
    val serverList: List<Server>,
    val isUpdating: Boolean
) : Message2<ServerListTabViewState> {
    override fun invoke(state: ServerListTabViewState): Update<ServerListTabViewState> =
        Update(state.copy(serverList = serverList, isUpdating = isUpdating))

}
