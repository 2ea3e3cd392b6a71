package app.feature

import app.splash.SplashScreenConfig
import app.splash.SplashScreenFeatureFlag
import feature.config.FeatureConfig

/** Reads the splash screen feature config, which holds the screen loading timeout. */
fun interface LoadingTimeoutRepo {
    suspend fun fetch(flag: SplashScreenFeatureFlag): FeatureConfig<SplashScreenConfig>
}
