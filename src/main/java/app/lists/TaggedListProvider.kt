package app.lists

import app.markers.Tagged
import app.server2.Server
import app.server2.isValid
import repository.ListRepository

/**
 * Records the current server among the servers used before (newest last, one entry per host).
 */
class TaggedListProvider(private val source: ListRepository) : Tagged {
    override fun invoke(server: Server) {
        if (server.isValid) {
            source.add(server)
        }
    }
}
