package adloader

import ads.SuspendRequestHandler
import app.cache.CacheResult
import app.events2.ParametersSource

/**
 * One entry point over the three ad-loading use cases of the active mediation platform: SDK
 * initialisation, banner preload and full-screen preload. Built by [AdLoader.Companion.create]
 * (adloader.factory).
 */
class AdLoader(
    private val initializer: SuspendRequestHandler,
    private val bannerLoader: ScopedHandler,
    private val fullScreenLoader: TracedHandler,
) {
    /** Initialises the active platform's SDK for the request. */
    suspend fun initialize(source: ParametersSource) {
        initializer.handleRequest(source)
    }

    /** Loads a banner ad for [placement] unless one is cached already. */
    suspend fun loadBanner(placement: String): Result<CacheResult> = bannerLoader.handle(placement)

    /** Loads a full-screen ad for [placement] unless one is cached already. */
    suspend fun loadFullScreen(placement: String): Result<CacheResult> = fullScreenLoader.handle(placement)

    companion object
}
