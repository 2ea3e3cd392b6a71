package connection.source

import connection.status.WifiResult
import flow.state.FlowProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import user.Logger2

object WifiSource : ConnectionSource {
    /** The default flow factory for this source, reading the given [source]. */
    @Suppress("FunctionName")
    fun Default(source: Logger2): WifiFlowFactory = WifiFlowFactory(source)

    class WifiFlowFactory(
        private val source: Logger2
    ) : FlowProvider<WifiSource> {
        // Emits a single result built from the first value of the source
        override fun createFlow(action: WifiSource) = flow {
            // first() suspends until the source emits, and throws if it completes without emitting
            // anything.
            val initial = source().first()
            emit(WifiResult(initial))
        }
    }
}
