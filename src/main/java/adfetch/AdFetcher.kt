package adfetch

import adevents.NativeAdEvent
import advertising.AdUnit

/**
 * Fetches AdMob ads into the app's ad cache and answers what the cache holds.
 */
interface AdFetcher {
    /** Loads the ad of [adUnit] and stores it in the cache. */
    suspend fun loadAd(adUnit: AdUnit): Result<Any>

    /** True while a full-screen ad (interstitial or full-screen native) is cached. */
    fun isAdAvailable(): Boolean

    /** True while a native banner ad is cached. */
    fun hasNativeBannerAd(): Boolean

    fun onEvent(event: NativeAdEvent)
}
