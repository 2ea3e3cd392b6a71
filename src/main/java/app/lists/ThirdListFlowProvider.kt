package app.lists

import app.markers.Described
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import listutil.prepareList
import repository.ListRepository

class ThirdListFlowProvider(
        private val source: ListRepository
) : Described {
    override operator fun invoke(): Flow<List<Item>> = ThirdListFlow(source.thirdList())

    /**
     * Collecting subscribes the source afresh each time, and every list is run through prepareList
     * before reaching the collector.
     */
    class ThirdListFlow(private val source: Flow<List<Item>>): Flow<List<Item>> {
        override suspend fun collect(collector: FlowCollector<List<Item>>) {
            source.collect(ThirdListMapper(collector))
        }

        // Emits exactly once per input list, in order, suspending until the downstream collector
        // returns.
        class ThirdListMapper(private val downstream: FlowCollector<List<Item>>): FlowCollector<List<Item>> {
            override suspend fun emit(value: List<Item>) {
                val list = value.prepareList()
                downstream.emit(list)
            }
        }
    }
}
