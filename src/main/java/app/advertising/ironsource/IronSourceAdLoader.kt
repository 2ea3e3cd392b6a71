/*
 * Loads an IronSource interstitial ad for a label and reports the outcome as a Result of
 * CacheResult. Calls to handle are serialized by a mutex, and each one first waits until the
 * interstitial manager is no longer loading. It then reports a cache hit if the cache is enabled
 * for the label, or else calls loadAd. Inside loadTimeEvent the outcome is recorded, logged and
 * returned, and it is then handed to the result collector.
 */
package app.advertising.ironsource

import adloader.AdCache
import adloader.SuspendHandler
import analytics.AnalyticsStringData
import analytics.loadTimeEvent
import app.cache.CacheResult
import app.cache.outcome.emitOutcomeOrMap
import app.errors.describe
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix
import ads.interstitial.InterstitialAdManager
import params.LogEntry
import tracking.AdResultCollector

internal class IronSourceAdLoader(
    private val cache: AdCache,
    private val requestRunner: AdResultCollector,
    private val source: InterstitialAdManager,
) : SuspendHandler {

    private val mutex = Mutex()

    override suspend fun handle(label: String): Result<CacheResult> {
        logDebug { "$this launched" }
        // Concurrent callers queue here, so a wait-then-load sequence never overlaps another one
        // on the same loader.
        return mutex.withLock {
            // Suspends until the flow emits false.
            source.getLoadingStateFlow().first { !it }
            loadTimeEvent(EVENT_BASE) {
                addParam(LogEntry(AnalyticsStringData(label)))
                val result = when {
                    // An enabled cache returns CACHE_HIT without calling loadAd, so no network
                    // load happens.
                    cache.isEnabled(label) -> Result.success(CacheResult.CACHE_HIT)
                    else -> source.loadAd().map { CacheResult.CACHE_MISS }
                }
                // On failure, the throwable goes through ThrowableMessageMapper to become
                // analytics text.
                emitOutcomeOrMap(result, ThrowableMessageMapper)
                result.exceptionOrNull()?.let { error ->
                    logError(err = error) { "IronSource interstitial ad loading error for $label" }
                }
                result.onSuccess { loadResult ->
                    logDebug { "IronSource ad load completed for $label with $loadResult result" }
                }
                result
            }.let { outcome -> requestRunner.execute(outcome) }
        }
    }

    // Logs only when the current logger accepts the level; the tag is derived from this loader.
    private inline fun log(level: LogLevel, message: (LogContext) -> LogMessage) {
        // The early return means the message lambda runs only for an accepted level.
        val logger = Logger2.current().takeIf { it.isLoggable(level) } ?: return
        logger.log(level, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
    }

    private inline fun logDebug(message: () -> String) =
        log(LogLevel.DEBUG) { LogMessage.Text(message()) }

    private fun logError(err: Throwable, message: (LogContext) -> String) =
        log(LogLevel.ERROR, LogTags.messageWithThrowable(message, err))

    private companion object {
        const val EVENT_BASE = "ads_ironsource"
    }

    /**
     * Turns a throwable into its describe() text for the analytics outcome.
     */
    private object ThrowableMessageMapper : (Throwable) -> AnalyticsStringData {
        override fun invoke(e: Throwable) = AnalyticsStringData(e.describe())
    }
}
