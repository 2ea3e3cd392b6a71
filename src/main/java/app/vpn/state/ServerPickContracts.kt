package app.vpn.state

import app.server2.Server
import app.server2.ServerAction

/** Takes a server-list action (e.g. "the pick changed") to the server store. */
fun interface Gateway {
    suspend fun update(action: ServerAction)
}

/** Records the server the user picked. */
fun interface Logger {
    suspend operator fun invoke(server: Server)
}
