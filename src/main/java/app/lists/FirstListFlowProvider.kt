/*
 * Exposes the repository's retry stream as a Flow in which every list passes through prepareList
 * before it reaches the collector. Invoking the provider builds the wrapper, and collecting that
 * wrapper wires in the mapper.
 */
package app.lists

import app.markers.Named
import app.server2.Server
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import listutil.prepareList
import repository.ListRepository

class FirstListFlowProvider(
    private val source: ListRepository
) : Named {
    override operator fun invoke(): Flow<List<Server>> = FirstListFlow(source.retryFlow())

    class FirstListFlow(private val source: Flow<List<Server>>): Flow<List<Server>> {
        override suspend fun collect(collector: FlowCollector<List<Server>>) {
            // Each collect call creates a new mapper, so every collector gets its own forwarding
            // chain over the source.
            source.collect(FirstListMapper(collector))
        }

        class FirstListMapper(private val downstream: FlowCollector<List<Server>>): FlowCollector<List<Server>> {
            override suspend fun emit(value: List<Server>) {
                val list = value.prepareList()
                downstream.emit(list)
            }
        }
    }
}
