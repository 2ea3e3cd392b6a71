/*
 * Exposes the repository's queue stream as a Flow whose lists are each run through prepareList
 * before reaching the collector. Invoking the provider builds the wrapper, and each collect chains
 * a fresh mapper in front of the downstream collector.
 */
package app.lists

import app.markers.Labeled
import app.server2.Server
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import listutil.prepareList
import repository.ListRepository

class SecondListFlowProvider(
        private val source: ListRepository
) : Labeled {
    override operator fun invoke(): Flow<List<Server>> = SecondListFlow(source.queueFlow())

    class SecondListFlow(private val source: Flow<List<Server>>): Flow<List<Server>> {
        override suspend fun collect(collector: FlowCollector<List<Server>>) {
            // Lists reach the downstream collector transformed, one per upstream emission, in
            // source order.
            source.collect(SecondListMapper(collector))
        }

        class SecondListMapper(private val downstream: FlowCollector<List<Server>>): FlowCollector<List<Server>> {
            override suspend fun emit(value: List<Server>) {
                val list = value.prepareList()
                downstream.emit(list)
            }
        }
    }
}
