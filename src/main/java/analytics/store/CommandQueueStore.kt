/*
 * Holds a main queue, a retry list and a failed list of Server in state flows, and exposes each
 * one as a read-only Flow. Writers use compare-and-set loops that build a new list from the
 * current value and retry if another thread changed it in the meantime. The main queue is keyed by
 * host: add replaces any entry that has the same host, and removeAll drops entries whose host
 * matches any Server passed in.
 */
package analytics.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.server2.Server
import repository.ListRepository

public class CommandQueueStore(): ListRepository {
    private val retryQueue: MutableStateFlow<List<Server>> = MutableStateFlow(emptyList())
    private val failedQueue: MutableStateFlow<List<Server>> = MutableStateFlow(emptyList())
    private val queue: MutableStateFlow<List<Server>> = MutableStateFlow(emptyList())

    override fun removeAll(list: List<Server>) {
        do {
            val oldQueue = queue.value
            val newQueue = oldQueue.toMutableList().apply {
                oldQueue.forEach { oldItem ->
                    if (list.any { it.host == oldItem.host }) {
                        remove(oldItem)
                    }
                }
            }
        } while (!queue.compareAndSet(oldQueue, newQueue.toList()))
    }

    override fun add(c: Server) {
        do {
            val oldQueue = queue.value
            // The toMutableSet copy is a LinkedHashSet, so equal Servers collapse and the result
            // keeps insertion order, with c placed last.
            val newQueue = oldQueue.toMutableSet().apply {
                oldQueue.forEach{ oldItem ->
                    if (oldItem.host == c.host) {
                        remove(oldItem)
                    }
                }
                add(c)
            }
        } while (!queue.compareAndSet(oldQueue, newQueue.toList()))
    }

    override fun setFailed(list: List<Server>) {
        do {
            val oldQueue = failedQueue.value
        } while (!failedQueue.compareAndSet(oldQueue, list))
    }

    override fun setRetry(list: List<Server>) {
        do {
            val oldQueue = retryQueue.value
        } while (!retryQueue.compareAndSet(oldQueue, list))
    }

    override fun getQueue(): List<Server> {
        return queue.value
    }

    override fun queueFlow(): Flow<List<Server>> {
        return queue.asStateFlow()
    }

    override fun retryFlow(): Flow<List<Server>> {
        return retryQueue.asStateFlow()
    }

    override fun failedFlow(): Flow<List<Server>> {
        return failedQueue.asStateFlow()
    }
}
