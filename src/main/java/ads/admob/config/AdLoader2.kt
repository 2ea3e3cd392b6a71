/*
 * Loads AdMob ads for an ad unit in the background and stores each loaded ad in the shared
 * AdHolder, so callers can later ask whether a cached ad exists. loadAd dispatches by unit type to
 * the interstitial loader or to one of two native loaders. Both native loaders go through
 * loadNativeAd and differ only in which event handler gets the ad's events and which cache slot
 * gets the ad. Each load logs at WARN on failure, at DEBUG once loaded and at INFO after caching,
 * when those levels are enabled. A successful load reports Result.success(Unit), not the ad, while
 * a failure passes on the original exception.
 */
package ads.admob.config

import adevents.AdEventHandler
import adfetch.AdFetcher
import advertising.AdUnit
import advertising.AdUnitType
import ads.util.describeAdResponse
import ads4.AdLoadHelper
import app.ads6.AdHolder
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import adevents.NativeAdEvent
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

/**
 * The two handlers are kept apart: native banner events go to bannerEventHandler, and full screen
 * native events, including those passed to onEvent, go to nativeEventHandler.
 */
class AdLoader2(
    private val adRepository: AdLoadHelper,
    private val adCache: AdHolder,
    private val bannerEventHandler: AdEventHandler,
    private val nativeEventHandler: AdEventHandler
) : AdFetcher {


    /**
     * Banner is rejected by throwing rather than by a failed Result, so a caller that only
     * inspects the returned Result will not see it.
     */
    private suspend fun loadAdByType(adUnit: AdUnit): Result<Any> = when (adUnit.adUnitType) {
        AdUnitType.AdvancedNav -> loadNativeInterstitialAd(adUnit.identifier)
        AdUnitType.AdvancedNavBanner -> loadNativeBannerAd(adUnit.identifier)
        AdUnitType.Interstitial -> loadInterstitialAd(adUnit.identifier)
        AdUnitType.Banner -> throw IllegalArgumentException("AdMob banners are not supported for the background download")
    }

    /**
     * Returns a failed Result with the repository's exception, or Result.success(Unit) once the ad
     * is stored in the cache.
     */
    private suspend fun loadInterstitialAd(adUnitId: String): Result<Any> {
        val result = adRepository.loadInterstitialAd(adUnitId)
        result.onFailure { ex: Throwable ->
            val level = LogLevel.WARN
            val message = LogTags.messageWithThrowable({ "an error occurred during interstitial ad loading" }, ex)
            // The level is checked before the message lambda runs, so the message is only built
            // when a warning would actually be written.
            val logger = Logger2.current().takeIf { it.isLoggable(level) }
            if (logger != null) {
                logger.log(level, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
            }
        }
        // onSuccess is inline, so the return inside it leaves the whole method with Unit; on
        // failure onSuccess hands back the original failed result, which is returned as is.
        return result.onSuccess { ad: InterstitialAd ->
            // log loaded ad
            val debugLevel = LogLevel.DEBUG
            val loadedMessage: (LogContext) -> LogMessage = {
                LogMessage.Text("successfully loaded AdMob interstitial ad: $ad for $adUnitId")
            }
            val debugLogger = Logger2.current().takeIf { it.isLoggable(debugLevel) }
            if (debugLogger != null) {
                debugLogger.log(debugLevel, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), loadedMessage(debugLogger.context))
            }

            // save ad to ad cache
            adCache.setInterstitialAd(ad)
            val infoLevel = LogLevel.INFO
            val savedMessage: (LogContext) -> LogMessage = {
                LogMessage.Text("successfully saved AdMob interstitial ad to cache: ${ad.adUnitId}")
            }
            val infoLogger = Logger2.current().takeIf { it.isLoggable(infoLevel) }
            if (infoLogger != null) {
                infoLogger.log(infoLevel, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), savedMessage(infoLogger.context))
            }

            return Result.success(Unit)
        }
    }

    /**
     * This is the shared step for both native loaders. It logs the outcome but neither caches the
     * ad nor changes the Result, and leaves caching to its caller.
     */
    private suspend fun loadNativeAd(
        adUnitId: String,
        onAdEvent: (NativeAdEvent) -> Unit
    ): Result<NativeAd> {
        // onAdEvent is passed to the repository, so the ad's later events reach whichever handler
        // the caller chose.
        val result = adRepository.loadNativeAd(adUnitId, onEvent = onAdEvent)
        result.onFailure { ex: Throwable ->
            val level = LogLevel.WARN
            val message = LogTags.messageWithThrowable({ "an error occurred during native ad loading" }, ex)
            val logger = Logger2.current().takeIf { it.isLoggable(level) }
            if (logger != null) {
                logger.log(level, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
            }
        }
        return result.onSuccess { ad: NativeAd ->
            // log loaded ad
            val level = LogLevel.DEBUG
            val message: (LogContext) -> LogMessage = {
                LogMessage.Text("successfully loaded AdMob native ad: ${describeAdResponse(ad)}")
            }
            val logger = Logger2.current().takeIf { it.isLoggable(level) }
            if (logger != null) {
                logger.log(level, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
            }
        }
    }

    private suspend fun loadNativeBannerAd(adUnitId: String): Result<Any> {
        val result = loadNativeAd(adUnitId, onAdEvent = bannerEventHandler::onEvent)
        // The ad is cached before the INFO line, so "saved" is logged only after setNativeAdBanner
        // has returned.
        result.onSuccess { ad: NativeAd ->
            // save ad to ad cache
            adCache.setNativeAdBanner(ad)
            val level = LogLevel.INFO
            val message: (LogContext) -> LogMessage = {
                LogMessage.Text("successfully saved AdMob native banner ad to cache: ${describeAdResponse(ad)}")
            }
            val logger = Logger2.current().takeIf { it.isLoggable(level) }
            if (logger != null) {
                logger.log(level, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
            }

            return Result.success(Unit)
        }
        // This line is reached only on failure, because the success branch returns early.
        return result
    }

    private suspend fun loadNativeInterstitialAd(adUnitId: String): Result<Any> {
        val result = loadNativeAd(adUnitId, onAdEvent = nativeEventHandler::onEvent)
        result.onSuccess { ad: NativeAd ->
            // save ad to ad cache
            adCache.setNativeAd(ad)
            val level = LogLevel.INFO
            val message: (LogContext) -> LogMessage = {
                LogMessage.Text("successfully saved AdMob full screen native ad to cache: ${describeAdResponse(ad)}")
            }
            val logger = Logger2.current().takeIf { it.isLoggable(level) }
            if (logger != null) {
                logger.log(level, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
            }

            return Result.success(Unit)
        }
        return result
    }

    /**
     * Counts only cached interstitial and full screen native ads; a cached native banner is
     * reported separately by hasNativeBannerAd.
     */
    override fun isAdAvailable(): Boolean = adCache.getInterstitialAd() != null || adCache.getNativeAd() != null

    override suspend fun loadAd(adUnit: AdUnit): Result<Any> = loadAdByType(adUnit)

    override fun hasNativeBannerAd() = adCache.getNativeAdBanner() != null

    /**
     * Events are always forwarded to nativeEventHandler, never to bannerEventHandler.
     */
    override fun onEvent(event: NativeAdEvent) = nativeEventHandler.onEvent(event)
}
