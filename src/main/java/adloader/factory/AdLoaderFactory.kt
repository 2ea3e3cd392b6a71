package adloader.factory

import adloader.AdLoader
import adloader.ScopedHandler
import adloader.TracedHandler
import ads.SuspendRequestHandler

/** Builds an [AdLoader] from the initializer, banner and full-screen use cases. */
fun AdLoader.Companion.create(
    initializer: SuspendRequestHandler,
    bannerLoader: ScopedHandler,
    fullScreenLoader: TracedHandler,
): AdLoader = AdLoader(initializer, bannerLoader, fullScreenLoader)
