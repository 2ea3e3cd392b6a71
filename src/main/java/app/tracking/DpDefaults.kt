package app.tracking

import analytics.Event
import analytics.EventExtras
import analytics.EventSink
import analytics.Param
import analytics.ResultParam
import analytics.StringValidator
import analytics.TraceData
import analytics.TraceResult
import app.contracts.TraceMeter
import app.store.ResultStore
import kotlin.time.TimeSource
import tracking.AdResultCollector
import tracking.AnalyticsTracker

/**
 * The app-wide trace runner that the analytics core module binds (as [AdResultCollector]).
 */
object DpDefaults {
    fun create(
        analytics: AnalyticsTracker,
        traceMeter: TraceMeter,
        resultStore: ResultStore,
    ): AdResultCollector = TracePerformanceCollector(analytics, traceMeter, resultStore)
}

/**
 * Runs each trace as a performance trace through [traceMeter] and returns its block's result.
 * When the block has finished, the run (its time and the attributes the block set) is kept in
 * [resultStore] and logged through [analytics] as an event of the trace's name, with the
 * attributes as string params and the time in milliseconds as "value" (the shape of
 * AnalyticsEvents.loadTime). A block that throws is neither kept nor logged; its error is rethrown.
 */
private class TracePerformanceCollector(
    private val analytics: AnalyticsTracker,
    private val traceMeter: TraceMeter,
    private val resultStore: ResultStore,
) : AdResultCollector {

    override suspend fun <T> execute(trace: TraceResult<T>): T {
        val attributes = ArrayList<ResultParam>()
        var result: Result<T>? = null
        var durationMillis = 0L
        traceMeter.measureTrace(TraceData.create(trace.name) {
            val sink = RecordingSink(this, attributes)
            val start = TimeSource.Monotonic.markNow()
            result = Result.success(trace.block(sink))
            durationMillis = start.elapsedNow().inWholeMilliseconds
        })
        val record = ResultStore.TraceRecord(trace.name, durationMillis, attributes.toList())
        resultStore.put(record)
        analytics.track(record.toEvent())
        return result!!.getOrThrow()
    }

    private fun ResultStore.TraceRecord.toEvent(): Event {
        val params = attributes.map { Param.FACTORY.stringParam(it.key, it.data) } +
            Param.FACTORY.longParam(StringValidator.validateName("value"), durationMillis)
        return Event.FACTORY.create(name, EventExtras.validateExtras(params))
    }
}

/**
 * Hands each attribute on to the performance trace's [sink] (which enforces its limit) and, once
 * taken there, also keeps it in [attributes].
 */
private class RecordingSink(
    private val sink: EventSink,
    private val attributes: MutableList<ResultParam>,
) : EventSink {

    override fun getListeners(): List<*> = sink.listeners

    override fun addParam(resultParam: ResultParam) {
        EventSink.EventSinkHelper.removeFrom(this, resultParam)
    }

    override fun removeParam(resultParam: ResultParam) {
        sink.removeParam(resultParam)
        attributes.add(resultParam)
    }
}
