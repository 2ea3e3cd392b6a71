package admob

import adloader.AdCache
import aderrors.AdError2
import adloading.AdFetcher
import advertising.AdUnit
import analytics.AnalyticsStringData
import analytics.StatusKeys
import analytics.loadTimeEvent
import analyticsparams.adPlacementParam
import app.ads.getErrorMessage
import app.cache.CacheResult
import app.cache.outcome.emitOutcomeOrMap
import app.cache.outcome.emitResultOrMap
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.LogTags
import logging.MessagePrefix
import util.Preferences
import tracking.AdResultCollector

/**
 * Loads AdMob ads for placements, trying the [AdUnit]s from [AdUnitSource] in order
 * until one of them loads.
 *
 * @param adUnitSource Provides the list of [AdUnit]s to attempt to load.
 * @param cache Ad cache that is checked before loading.
 * @param executor Runs the tracked load events.
 * @param adFetcher Fetches a single [AdUnit].
 */
internal class AdMobAdLoader(
    private val adUnitSource: AdUnitSource,
    private val cache: AdCache,
    private val executor: AdResultCollector,
    private val adFetcher: AdFetcher
): AdPlacementLoader {

    private val loadMutex = Mutex()

    private suspend fun loadAd(adUnit: AdUnit): Result<Unit> {
        return executor.execute(
            loadTimeEvent("ads_admob") {
                // Each per-unit event is tagged with the unit's identifier, not with the
                // placement.
                addParam(adPlacementParam(AnalyticsStringData(adUnit.getIdentifier())))
                adFetcher.fetch(adUnit).also { result ->
                    emitResultOrMap(result) { error -> error.getErrorMessage() }

                    result.onFailure { error ->
                        writeLog(this, LogLevel.ERROR, LogTags.messageWithThrowable({ "AdMob ad loading error occurred for $adUnit" }, error))
                    }.onSuccess {
                        writeLog(this, LogLevel.DEBUG) { LogMessage.Text("AdMob ad load completed for $adUnit") }
                    }
                }
            }
        )
    }

    private suspend fun loadAds(adUnits: List<AdUnit>): Result<Unit> {
        // Required because last() throws on an empty flow. No units counts as success, so handle
        // reports CACHE_MISS.
        if(adUnits.isEmpty()) return Result.success(Unit)
        // A missing key defaults to allowing requests. When requests are blocked, nothing is
        // fetched but success is returned, so handle still reports CACHE_MISS.
        if (!Preferences.getInstance().getBoolean("canRequestAds", true)) {
            writeLog(this, LogLevel.DEBUG) { LogMessage.Text("ConsentInfo Admob ConsentNeeded canRequestAds is FALSE") }
            return Result.success(Unit)
        }
        writeLog(this, LogLevel.DEBUG) { LogMessage.Text("ConsentInfo Admob ConsentNeeded canRequestAds is TRUE") }
        // Ad units are tried in order; the first successful load ends the sequence
        return adUnits.asFlow().map { adUnit -> loadAd(adUnit = adUnit) }.transformWhile { result ->
            emit(result)
            // The result is emitted before this check, so the first success is still emitted and
            // then stops the flow. last() then yields that success, or the final failure if every
            // unit failed.
            result.isFailure
        }.last().onSuccess { success ->
            writeLog(this, LogLevel.DEBUG) { LogMessage.Text("successfully loaded AdMob ad: $success") }
        }
    }

    private fun Throwable.getErrorMessage(): AnalyticsStringData {
        // AdError2 failures are reported by their code; any other throwable gets the generic error
        // value.
        return if (this is AdError2) this.code.getErrorMessage()
        else AnalyticsStringData(StatusKeys.getErrorValue())
    }

    // Logs through the current logger when the level is enabled, tagged with the source's class
    private inline fun writeLog(source: Any, level: LogLevel, message: (LogContext) -> LogMessage) {
        // Returning here skips building the message when the level is disabled.
        val logger = Logger2.current().takeIf { it.isLoggable(level) } ?: return
        logger.log(level, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(source)), message(logger.context))
    }

    /**
     * Loads AdMob ads for the given placement unless it is already cached.
     * Loading is serialized through [loadMutex].
     *
     * @param placement Placement identifier used as the cache key.
     * @return [Result] containing [CacheResult.CACHE_HIT] if the ad was already cached,
     * [CacheResult.CACHE_MISS] after a load attempt, or a failure carrying the loading error.
     */
    override suspend fun handle(placement: String): Result<CacheResult> {
        writeLog(this, LogLevel.DEBUG) { LogMessage.Text("$this launched for $placement") }
        val adUnits = adUnitSource.getAdUnits()

        // The cache check and the load run under one lock, so concurrent handle calls never load
        // at the same time. The ad units are read before the lock is taken.
        return loadMutex.withLock {
            executor.execute(
                loadTimeEvent("ads_admob") {
                    addParam(adPlacementParam(AnalyticsStringData(placement)))
                    (if (cache.isEnabled(placement)) {
                        Result.success(CacheResult.CACHE_HIT)
                    } else {
                        // Success maps to CACHE_MISS whether or not an ad was fetched. A failure
                        // passes through unchanged.
                        loadAds(adUnits).map { CacheResult.CACHE_MISS }
                    }).also { result ->
                        emitOutcomeOrMap(result) { error -> error.getErrorMessage() }

                        result.onFailure { error ->
                            writeLog(this, LogLevel.ERROR, LogTags.messageWithThrowable({ "AdMob ad loading error occurred for $placement" }, error))
                        }.onSuccess { cacheResult ->
                            writeLog(this, LogLevel.DEBUG) { LogMessage.Text("AdMob ad load completed for $placement with $cacheResult result") }
                        }
                    }
                }
            )
        }
    }
}
