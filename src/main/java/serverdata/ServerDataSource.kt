package serverdata

import app.server2.ServerListViewState
import app.viewmodel2.StateViewModel
import connection.source.SourceRouter

/**
 * State of the server-list screen (ServerListActivity); its commands, the connection sources it
 * sends on open and on toolbar back, run through the router.
 */
class ServerDataSource(
    router: SourceRouter,
) : StateViewModel<ServerListViewState>(ServerListViewState(), router)
