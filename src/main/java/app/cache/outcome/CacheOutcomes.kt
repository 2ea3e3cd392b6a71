@file:JvmName("CacheOutcomes")

package app.cache.outcome

import analytics.AnalyticsStringData
import analytics.EventSink
import analytics.ResultParam
import app.cache.CacheResult

// The Kotlin forms of CacheOutcomeKt / OkOutcomeKt, called inside a trace's block: each puts the
// outcome's status param on the sink. A failure gives the shared error value, or with a mapper
// the status the mapper makes from the exception.

fun EventSink.emitCacheResult(result: CacheResult) = CacheOutcomeKt.emitCacheResult(this, result)

fun EventSink.emitOutcome(result: Result<CacheResult>) {
    result.fold(
        onSuccess = { CacheOutcomeKt.emitCacheResult(this, it) },
        onFailure = { removeParam(ResultParam.FACTORY.errorParam()) },
    )
}

@JvmName("emitCacheOutcomeOrMap")
fun EventSink.emitOutcomeOrMap(result: Result<CacheResult>, errorKey: (Throwable) -> AnalyticsStringData) {
    result.fold(
        onSuccess = { CacheOutcomeKt.emitCacheResult(this, it) },
        onFailure = { removeParam(ResultParam.FACTORY.statusParam(errorKey(it).value)) },
    )
}

/** Any success is "ok", as in OkOutcomeKt. */
fun EventSink.emitResultOrMap(result: Result<*>, errorKey: (Throwable) -> AnalyticsStringData) {
    val error = result.exceptionOrNull()
    removeParam(
        if (error == null) OkOutcomeKt.toOutcomeOrMap(result.getOrNull(), errorKey)
        else ResultParam.FACTORY.statusParam(errorKey(error).value)
    )
}

/** The result's own form of [emitResultOrMap], on the sink of the block it runs in. */
context(sink: EventSink)
@JvmName("emitOkOutcomeOrMap")
fun Result<*>.emitOutcomeOrMap(errorKey: (Throwable) -> AnalyticsStringData) = sink.emitResultOrMap(this, errorKey)
