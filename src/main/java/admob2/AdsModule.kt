/*
 * Builds the Koin module for AdMob ad configuration. Two run blocks each register a feature-config
 * source as a singleton keyed by its feature object's class and bound to AdSource, plus the
 * feature object itself bound to FeatureKey. Factories create a config fetcher and an
 * AdMobConfigRepository whose decoder, config and dispatcher come from qualified definitions, and
 * the repository is also served as AdSession. A singleton Context2 is built from three injected
 * values, and registerAdapters adds adapter entries to the same module.
 */
package admob2

import ads.admob.config.AdMobConfigRepository
import ads.admob.config.impl.AdMobConfigRepositoryImpl
import ads4.AdsConfigFetcher
import adsource.AdSource
import adsource.AdSourceKind
import advertising.AdMobAdvertisingConfig
import advertising.AdMobConfigFeature
import advertising.SupportedMediationPlatform
import app.cipher.CryptoEngine
import app.config6.LegacySourceSettings
import app.config6.SupportedMediationPlatformConfig
import app.decoding.TextDecoder
import app.outcome.Combinators
import app.outcome.IdentityMarker
import app.outcome.wrapList
import app.outcome.wrapWith
import app.di13.SplashSelectors as FlowUtils
import definitions.DelegatingDefinition
import feature.config.FeatureConfig
import feature.config.FeatureKey
import app.condition2.Locale2
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import dispatchers.Dispatchers.getDefaultDispatcher
import dispatchers.DispatcherFactory.forClass

fun adsModule(): Module = module {
    run {
        val mode = AdMobConfigFeature.INSTANCE
        val serializer = FeatureConfig.serializer(AdMobAdvertisingConfig.serializer())
        // Passed as defaultEnabled when the fallback config's selector is built, so that selector
        // is created with false.
        val useDefaults = false

        // Config source keyed by the feature object's class, with its default config as fallback
        single(forClass(mode::class)) {
            AdSource(
                mode.id,
                AdSourceKind.Typed(serializer),
            ) {
                // Fallback config handed to AdSource: a FeatureConfig whose selector uses
                // useDefaults and whose payload is an AdMobAdvertisingConfig with its constructor
                // defaults.
                FeatureConfig(
                    selectorFactory = FlowUtils.selectorFor(
                        defaultEnabled = useDefaults,
                    ),
                    config = AdMobAdvertisingConfig(),
                )
            }
        } bind AdSource::class
        // Both run blocks bind their feature object to FeatureKey, so this module holds two
        // FeatureKey definitions.
        single { mode } bind FeatureKey::class
    }

    factory<AdsConfigFetcher>(definition = DelegatingDefinition {
        AdsConfigFetcher(get(), get())
    })
    // Built fresh per request. The CryptoEngine for the decoder and the config both resolve under
    // adMobAdvertisingQualifier, and decodeDispatcher resolves under the qualifier from
    // getDefaultDispatcher(). All other arguments resolve by type.
    factory<AdMobConfigRepository>(definition = DelegatingDefinition {
        AdMobConfigRepositoryImpl(
            decoder = TextDecoder.create(
                get<CryptoEngine>(AdMobModule.adMobAdvertisingQualifier),
            ),
            configFetcher = get(),
            resultCollector = get(),
            cacheMonitor = get(),
            debugDataProvider = get(),
            decodeDispatcher = get(getDefaultDispatcher()),
            currentTimeMillisProvider = get(),
            config = get(AdMobModule.adMobAdvertisingQualifier),
            enabledChecker = get(),
        )
    })

    run {
        val mode = LegacySourceSettings
        val serializer = FeatureConfig.serializer(SupportedMediationPlatformConfig.serializer())
        val useDefaults = false

        // Keyed by LegacySourceSettings' class, so it stays apart from the AdMob source above
        // although both are bound to AdSource.
        single(forClass(mode::class)) {
            AdSource(
                mode.id,
                AdSourceKind.Typed(serializer),
            ) {
                // Default platform list, in this order: IRON_SOURCE wrapped with Combinators.anyOf
                // over Locale2 values for ru and by, then AD_MOB wrapped with
                // IdentityMarker.INSTANCE.
                FeatureConfig(
                    selectorFactory = FlowUtils.selectorFor(
                        defaultEnabled = useDefaults,
                    ),
                    config = SupportedMediationPlatformConfig(
                        supportedPlatforms = listOf(
                            wrapWith(
                                value = SupportedMediationPlatform.IRON_SOURCE,
                                mutators = Combinators.anyOf(
                                    Locale2("ru"),
                                    Locale2("by"),
                                ),
                            ),
                            wrapWith(
                                value = SupportedMediationPlatform.AD_MOB,
                                mutators = IdentityMarker.INSTANCE,
                            ),
                        ).wrapList(),
                    ),
                )
            }
        } bind AdSource::class
        single { mode } bind FeatureKey::class
    }

    // The placement-config source the AdMob loaders and flows read is this repository.
    factory<adstate.AdSession> { get<AdMobConfigRepository>() }

    // The active mediation platform, worked out from both feature configs above.
    single<adloader.Context2> { app.ads5.PresenterFactory.createPresenter(adloader.Context2.Companion, get(), get(), get()) }

    // Adapter entries are added to this same module builder, not to a separate module.
    registerAdapters(this)
}
