package connection.source

import connection.status.CellularResult
import flow.state.FlowProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import logging.Logger2

object CellularSource : ConnectionSource {
    class CellularFlowFactory(
        private val source: Logger2
    ) : FlowProvider<CellularSource> {
        // Emits a single result built from the first value of the source
        override fun createFlow(action: CellularSource) = flow {
            // first() suspends until the source emits, and throws if it completes empty; later
            // values never reach collectors.
            val initial = source().first()
            emit(CellularResult(initial))
        }
    }
}
