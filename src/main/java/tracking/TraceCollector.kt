package tracking

import analytics.TraceResult
import analytics.TraceResult.Companion.toTraceData
import app.contracts.TraceMeter

/**
 * Runs each trace as a performance trace through [traceMeter] and returns its block's result.
 */
class TraceCollector(
    private val traceMeter: TraceMeter,
) : AdResultCollector {

    override suspend fun <T> execute(trace: TraceResult<T>): T {
        var result: Result<T>? = null
        traceMeter.measureTrace(trace.toTraceData { result = Result.success(it) })
        return result!!.getOrThrow()
    }
}
