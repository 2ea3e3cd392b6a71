package scope

import analytics.TraceBlock
import analytics.TraceData
import analytics.TraceResult
import analytics.TraceResult.Companion.wrappedBy
import tracking.AdResultCollector

/**
 * Runs traces for one part (ads, splash, a dynamic screen): each trace's block is wrapped by
 * [traceBlock] (the part's own attributes and steps) and then run by [resultCollector], and the
 * block's result is returned. It is itself a trace runner, so loaders that take an
 * AdResultCollector can run their traces through a scope.
 */
class AdScope(
    private val traceBlock: TraceBlock,
    private val resultCollector: AdResultCollector,
) : AdResultCollector {

    suspend fun <T> run(trace: TraceResult<T>): T = resultCollector.execute(trace.wrappedBy(traceBlock))

    override suspend fun <T> execute(trace: TraceResult<T>): T = run(trace)

    suspend fun <T> collect(trace: TraceResult<T>): T = run(trace)

    suspend fun <T> measure(trace: TraceResult<T>): T = run(trace)

    /** Runs a trace whose block gives no result. */
    suspend fun runTraced(trace: TraceData) {
        run(TraceResult.create(trace.name, trace.block))
    }

    companion object {
        fun create(eventHandler: TraceBlock, initial: AdResultCollector): AdScope = AdScope(eventHandler, initial)
    }
}

