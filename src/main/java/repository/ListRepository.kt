package repository

import app.server2.Server
import kotlinx.coroutines.flow.Flow

/**
 * The server lists the server-list tabs show: the regular list (retry), the VIP list (failed) and
 * the servers used before (queue, one entry per host, newest last).
 */
interface ListRepository {
    fun removeAll(list: List<Server>)

    fun add(c: Server)

    fun setFailed(list: List<Server>)

    fun setRetry(list: List<Server>)

    fun getQueue(): List<Server>

    fun queueFlow(): Flow<List<Server>>

    fun retryFlow(): Flow<List<Server>>

    fun failedFlow(): Flow<List<Server>>

    /**
     * Replaces the used-before servers with the given list, keeping its order.
     */
    fun storeList(list: List<Server>) {
        removeAll(getQueue())
        list.forEach { add(it) }
    }
}
