package tracking

import analytics.TraceResult

/**
 * Runs a trace (its time and attributes measured and recorded) and returns the result of its
 * block; what [adscope.AdScope] hands its traces to.
 */
interface AdResultCollector {
    suspend fun <T> execute(trace: TraceResult<T>): T
}
