package connection.source

import connection.status.CellularResult
import flow.state.FlowProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import user.Logger2

object CellularSource : ConnectionSource {
    /** The default flow factory for this source, reading the given [source]. */
    @Suppress("FunctionName")
    fun Default(source: Logger2): CellularFlowFactory = CellularFlowFactory(source)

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
