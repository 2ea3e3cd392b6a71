/*
 * Exposes the repository's failed-item stream as a Flow that applies prepareList to each emitted
 * list. Invoking the provider creates the wrapper, and collecting it subscribes to the source
 * through a mapper that forwards to the caller's collector.
 */
package app.lists

import app.markers.Described
import app.server2.Server
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import listutil.prepareList
import repository.ListRepository

class ThirdListFlowProvider(
        private val source: ListRepository
) : Described {
    override operator fun invoke(): Flow<List<Server>> = ThirdListFlow(source.failedFlow())

    class ThirdListFlow(private val source: Flow<List<Server>>): Flow<List<Server>> {
        override suspend fun collect(collector: FlowCollector<List<Server>>) {
            // Suspends for as long as the source does, and each upstream emission is forwarded
            // once after transformation.
            source.collect(ThirdListMapper(collector))
        }

        class ThirdListMapper(private val downstream: FlowCollector<List<Server>>): FlowCollector<List<Server>> {
            override suspend fun emit(value: List<Server>) {
                val list = value.prepareList()
                downstream.emit(list)
            }
        }
    }
}
