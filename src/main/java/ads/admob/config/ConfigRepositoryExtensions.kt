package ads.admob.config

import advertising.AdMobAdvertisingConfig
import advertising.AdMobConfigFeature
import app.feature.FlowRepository
import app.feature.invoke
import app.remoteconfig2.DefaultConfigsSource
import app.resolve.OptionSource
import feature.config.FeatureConfig
import kotlinx.datetime.Instant

/** The current remote AdMob feature config, whose extra is the [AdMobAdvertisingConfig]. */
@Suppress("UNCHECKED_CAST")
internal suspend fun FlowRepository.fetchAdMobConfig(feature: AdMobConfigFeature): FeatureConfig<AdMobAdvertisingConfig> =
    invoke(feature) as FeatureConfig<AdMobAdvertisingConfig>

/** The stamp of a cache entry that holds nothing loaded yet (neither default nor fetched). */
internal val Instant.Companion.NONE: Instant get() = Instant.DISTANT_PAST

/** The local default configs, each under the locale condition it holds for. */
internal suspend fun DefaultConfigsSource.fetchConditionalOptions(): OptionSource.Conditional<*> = loadConfigs()
