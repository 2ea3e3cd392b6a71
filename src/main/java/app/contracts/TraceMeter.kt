package app.contracts

import analytics.TraceData

/**
 * Runs the block of a [TraceData] inside a performance trace of its name.
 */
fun interface TraceMeter {
    suspend fun measureTrace(data: TraceData)
}
