package app.splash

/**
 * Aggregating the load states.
 */
data class LoadState(
    val isAnimationEnded: Boolean = false,
    val isAdsInitialized: Boolean = false,
    val isAdsLoaded: Boolean = false,
    val isInitializing: Boolean = false,
    val isLoadTimeLimitReached: Boolean = false,
    val isRemoteConfigLoaded: Boolean = false,
)
