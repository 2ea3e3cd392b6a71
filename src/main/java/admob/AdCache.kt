package admob

/** The full screen native ad source under the name the caches implement. */
typealias AdCache = FullScreenNativeAdProvider
