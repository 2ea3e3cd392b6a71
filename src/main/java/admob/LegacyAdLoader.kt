/*
 * Reports whether a legacy AdMob ad for a placement is ready, running on the given context, which
 * defaults to IO. If adCache reports the placement enabled, handle answers CACHE_HIT without
 * loading. Otherwise fetchAd asks placements to preload and waits for that placement's update from
 * adSource. The result is timed in an event tagged with the placement, emitted as an outcome,
 * logged, and the event goes to configClient.
 */
package admob

import adloader.SuspendHandler
import ads.errors.AdError2
import analytics.AnalyticsStringData
import analytics.StatusKeys
import analytics.loadTimeEvent
import app.ads.config.Settings2
import app.ads.config.Settings2.Update
import app.ads.config.Settings2.Update.Available
import app.ads.config.Settings2.Update.Unavailable
import app.ads.getErrorMessage
import app.ads8.AdsManager
import app.cache.CacheResult
import app.cache.outcome.emitOutcomeOrMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.LogLevel
import logging.log
import params.LogEntry
import tracking.AdScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

class LegacyAdLoader(
    private val adCache: ProviderPresenceChecker,
    private val adSource: Settings2,
    private val configClient: AdScope,
    private val placements: AdsManager,
    private val context: CoroutineContext = Dispatchers.IO
) : SuspendHandler {

    /**
     * The listener is a child of the calling coroutine's job, so cancelling the caller also stops
     * the wait.
     */
    private suspend fun fetchAd(placement: String): Result<CacheResult> {
        // Listen for the placement's update before the preload is requested
        val deferredUpdate = CoroutineScope(coroutineContext).async {
            adSource.updates()
                .first { it.placement == placement }
        }
        // When preloadAd returns false, no update is awaited: the listener is cancelled and the
        // call reports CACHE_HIT.
        if (!placements.preloadAd(placement)) {
            deferredUpdate.cancel()
            return Result.success(CacheResult.CACHE_HIT)
        }
        // An Available update gives CACHE_MISS; an Unavailable one fails with the error it
        // carries.
        return deferredUpdate.await()
            .toResult()
            .map { CacheResult.CACHE_MISS }
    }

    private fun Update.toResult(): Result<Unit> = when (this) {
        is Unavailable -> Result.failure(this.error)
        is Available -> Result.success(Unit)
    }

    /**
     * An AdError2 becomes the message for its code; any other throwable gets the generic error
     * value.
     */
    private fun Throwable.errorText(): AnalyticsStringData = when (this) {
        is AdError2 -> getErrorMessage(code)
        else -> AnalyticsStringData(StatusKeys.getErrorValue())
    }

    override suspend fun handle(placement: String): Result<CacheResult> = withContext(context) {
        val event = loadTimeEvent(name = "ads_legacy_admob") {
            addParam(LogEntry(AnalyticsStringData(placement)))
            val result = when {
                adCache.isEnabled(placement) -> Result.success(CacheResult.CACHE_HIT)
                else -> fetchAd(placement)
            }
            // The lambda supplies the error text recorded when the result is a failure.
            emitOutcomeOrMap(result) { it.errorText() }

            result.onFailure {
                this@LegacyAdLoader.log(LogLevel.ERROR, it) { "Legacy AdMob ad loading error occurred for $placement" }
            }.onSuccess {
                this@LegacyAdLoader.log(LogLevel.DEBUG) { "Legacy AdMob ad load completed for $placement with $it result" }
            }
        }
        configClient.collect(event)
    }
}
