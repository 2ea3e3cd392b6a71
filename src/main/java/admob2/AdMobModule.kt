/*
 * Builds the Koin dependency graph for AdMob advertising by combining thirteen module definitions
 * into one module. A single AdHolder is shared by the loader, caches and handlers. Two AdConfig
 * bindings, one for native banners and one for native interstitials, are told apart only by
 * qualifier. The consent path runs from a ConsentEvent through the AdMobInitializer single, which
 * starts the SDK and then exposes its events. The AD_MOB adapter registration uses lambdas, so its
 * collaborators are resolved from the scope only when needed.
 */
package admob2

import adconfig.AdConfig
import adfetch.AdFetcher
import adfetch.AdSession
import app.ads6.AdHolder
import admob.AdmobConfigLoader
import admob.AdmobConfigLoaderContract
import admob.BannerAdsFlow
import admob.ConsentState
import admob.DisabledFlagChecker
import admob.EnabledFlagChecker
import admob.FullScreenAdsFlow
import admob.FullScreenNativeAdCache
import admob.FullScreenNativeAdProvider
import admob.NativeBannerAdProvider
import admob.NativeBannerAdsFlow
import admob.NativeBannerCache
import admob.SessionController
import admob.SessionControllerContract
import ads.admob.config.AdLoader2
import ads2.AdFlowController
import ads2.BannerAdHandler
import ads4.AdLoadHelper
import adscope.AdResultCollector
import adscope.AdScope
import analytics.TraceBlock
import app.ads2.AdMobInitializer
import app.cache.CacheEntry
import app.cache2.SerializedStore
import app.di9.bindService
import app.events2.EventHandler
import app.events2.HandlerBinding
import app.mapping.SuspendRunnable
import app.remoteconfig2.RemoteConfigDefaults
import app.remoteconfig2.RemoteConfigFetcher
import app.remoteconfig2.RemoteConfigLoader
import app.state4.StateStore
import app.vpn.state2.Executor2
import kotlinx.serialization.json.Json
import configsource.ConfigSource
import consent.ConsentEvent
import di2.registerModules
import dispatchers.networkDispatcher
import dispatchers.qualifierForClass
import event.dispatch.create
import event.launch.EventInterceptor
import event.registry.declare
import advertising.AdMobPlacementConfig
import advertising.SupportedMediationPlatform
import app.pelrira.PelriRaCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ads.admob.config.NONE
import kotlinx.datetime.Instant
import tracking.Tracker

/**
 * Shared qualifier for the AdScope, the StateStore, the registerModules call and the session
 * controllers, so they all resolve the same qualified bindings.
 */
val adMobAdvertisingQualifier = named("adMobAdvertising")

/**
 * The two AdConfig factories build identical AdConfig() values, so this qualifier and the next one
 * are the only things that keep the banner and interstitial bindings apart.
 */
val nativeBannerQualifier = named("feature:advertising:adMob:nativeBanner")

val nativeInterstitialQualifier = named("feature:advertising:adMob:nativeInterstitial")

/**
 * Each definition function returns a new module object, so every call to allModules builds a fresh
 * module tree.
 */
fun allModules() = module {
    includes(
        coreModuleDefinition(),
        consentFlowModuleDefinition(),
        adapterModuleDefinition(),
        sessionControllerModuleDefinition(),
        placeholderModuleDefinition(),
        consentModuleDefinition(),
        initializerModuleDefinition(),
        adsModule(),
        configModuleDefinition(),
        adsFlowModuleDefinition(),
        adapterRegistrationModuleDefinition(),
        mediationModuleDefinition(),
        nativeBannerModule()
    )
}

/**
 * AdHolder is the only single here, so the loader, both caches and both handlers that receive it
 * share one instance and its state.
 */
private fun coreModuleDefinition() = module {

    single {
        AdHolder()
    }

    factory<AdLoadHelper>(definition = PelriRaCache {
        AdLoadHelper(androidContext())
    })

    factory<AdConfig>(qualifier = nativeBannerQualifier, definition = PelriRaCache {
        AdConfig()
    })

    factory<AdConfig>(qualifier = nativeInterstitialQualifier, definition = PelriRaCache {
        AdConfig()
    })

    // The qualifiers decide which config reaches which parameter, so swapping them would give
    // native banners the interstitial config and the reverse.
    factory<AdFetcher>(definition = PelriRaCache {
        AdLoader2(
            adLoadHelper = get<AdLoadHelper>(),
            adHolder = get<AdHolder>(),
            nativeBannerAdConfig = get<AdConfig>(nativeBannerQualifier),
            fullScreenNativeAdConfig = get<AdConfig>(nativeInterstitialQualifier)
        )
    })
}

/**
 * Each handler gets the shared AdHolder plus the config for its own format: interstitial for the
 * flow controller, native banner for the banner handler.
 */
private fun mediationModuleDefinition() = module {

    factory {
        AdFlowController(
            adHolder = get<AdHolder>(),
            fullScreenNativeAdConfig = get<AdConfig>(nativeInterstitialQualifier)
        )
    }

    factory {
        BannerAdHandler(
            adHolder = get<AdHolder>(),
            nativeBannerAdConfig = get<AdConfig>(nativeBannerQualifier)
        )
    }
}

/**
 * Both flag checkers wrap the same AdFetcher binding, which is AdLoader2, under the parameter name
 * adMobAdLoader.
 */
private fun adapterModuleDefinition() = module {
    factory<DisabledFlagChecker>(definition = PelriRaCache {
        DisabledFlagChecker(
            adMobAdLoader = get<AdFetcher>()
        )
    })

    factory<EnabledFlagChecker>(definition = PelriRaCache {
        EnabledFlagChecker(
            adMobAdLoader = get<AdFetcher>()
        )
    })

    factory<NativeBannerAdProvider> {
        NativeBannerCache(
            adHolder = get<AdHolder>()
        )
    }

    factory<FullScreenNativeAdProvider> {
        FullScreenNativeAdCache(
            adHolder = get<AdHolder>()
        )
    }
}

/**
 * The contract is a single, so the NativeBannerAdsFlow and checker it takes at creation stay fixed
 * for the life of the container. SessionController is a factory and builds a fresh
 * FullScreenAdsFlow chain on each get.
 */
private fun sessionControllerModuleDefinition() = module {

    single<SessionControllerContract> {
        SessionControllerContract.create(
            get<NativeBannerAdsFlow>(),
            get<EnabledFlagChecker>(),
            get<AdScope>(adMobAdvertisingQualifier),
            get<AdFetcher>()
        )
    }

    factory {
        SessionController(
            get<FullScreenAdsFlow>(),
            get<DisabledFlagChecker>(),
            get<AdScope>(adMobAdvertisingQualifier),
            get<AdFetcher>()
        )
    }
}

/**
 * Adds no definitions to the graph.
 */
private fun placeholderModuleDefinition() = module {}

private fun consentModuleDefinition() = module {
    factory<ConsentState> {
        ConsentState.create(
            adLoader = get<AdFetcher>()
        )
    }
}

private fun consentFlowModuleDefinition() = module {
    // Any binding that asks for AdScope under adMobAdvertisingQualifier gets this definition; an
    // unqualified AdScope request does not match it.
    factory<AdScope>(qualifier = adMobAdvertisingQualifier, definition = PelriRaCache {
        AdScope.create(
            eventHandler = TraceBlock.createFrom(
                executor = get<Executor2>(),
                tracker = get<Tracker>()
            ),
            initial = get<AdResultCollector>()
        )
    })

    // The SDK start the initializer runs: the Mobile Ads SDK starts once per process.
    factory<SuspendRunnable> {
        // Runs the SDK init and suspends until it returns, then gives back CACHE_MISS as its
        // result.
        object : SuspendRunnable {
            override suspend fun execute(): Any {
                admob.MobileAdsInitializer.init()
                return app.cache.CacheResult.CACHE_MISS
            }
        }
    }

    // A single, so every consent event calls initialize on the same AdMobInitializer. The
    // SuspendRunnable factory is resolved once, when this instance is built.
    single {
        AdMobInitializer(
            coroutineScope = get<SuspendRunnable>(),
            adScope = get<AdScope>(qualifier = adMobAdvertisingQualifier)
        )
    }

    // Consent events initialize AdMob; the initializer's events are exposed per event class.
    declare(ConsentEvent::class) {
        // The first argument is ignored; only the context is passed on to initialize.
        create(
            EventInterceptor { _, context ->
                get<AdMobInitializer>().initialize(context)
            }
        )
    }

    val consentEventClass = ConsentEvent::class
    // The qualifier comes from the event class, so this binding stays separate from bindings for
    // other event classes. bind HandlerBinding::class also exposes it under the HandlerBinding
    // type.
    single(qualifier = qualifierForClass(consentEventClass)) {
        // The handler ignores both arguments and returns the events of the shared AdMobInitializer
        // single.
        HandlerBinding(
            type = consentEventClass,
            handler = EventHandler { _, _ ->
                get<AdMobInitializer>().events
            }
        )
    } bind HandlerBinding::class
}

private fun initializerModuleDefinition() = module {
    registerModules(adMobAdvertisingQualifier)
}

private fun adapterRegistrationModuleDefinition() = module {
    // Every provider resolves its object from the scope it is given, and only when it is called.
    // The roles map to the types as follows: DisabledFlagChecker handles ad-loaded callbacks,
    // SessionController handles errors, BannerAdHandler handles impressions, and
    // EnabledFlagChecker and SessionControllerContract handle format handling and format checking.
    registerAdapter(
        builder = this,
        platform = SupportedMediationPlatform.AD_MOB,
        initializerProvider = { it.get<AdMobInitializer>() },
        launcherProvider = { it.get<AdFlowController>() },
        onAdLoadedListenerProvider = { it.get<DisabledFlagChecker>() },
        onAdErrorListenerProvider = { it.get<SessionController>() },
        impressionListenerProvider = { it.get<BannerAdHandler>() },
        formatHandlerProvider = { it.get<EnabledFlagChecker>() },
        formatCheckerProvider = { it.get<SessionControllerContract>() }
    )
}

private fun configModuleDefinition() = module {

    // The serializer is built for the same CacheEntry<AdMobPlacementConfig> type as the default
    // value, so both must change together.
    // The default is stamped NONE, so AdMobConfigRepository seeds the cache with the local default config.
    bindService(
        configuration = RemoteConfigDefaults,
        defaultValue = {
            CacheEntry.create(
                value = AdMobPlacementConfig(),
                timestamp = Instant.NONE
            )
        },
        codecFactory = {
            SerializedStore<CacheEntry<AdMobPlacementConfig>>(
                codecContext = get<Json>(),
                codecFormat = CacheEntry.serializer(AdMobPlacementConfig.serializer())
            )
        },
        fileName = "adMob-placement-config.data"
    )

    // Uses the same RemoteConfigDefaults as the bindService call above, and seeds the store from
    // the ConfigSource binding.
    factory<StateStore>(qualifier = adMobAdvertisingQualifier) {
        stateStore(
            config = RemoteConfigDefaults,
            seed = get<ConfigSource>()
        )
    }

    // Network work for remote config goes through the dispatcher bound under networkDispatcher.
    factory<RemoteConfigFetcher> {
        RemoteConfigLoader(
            context = androidContext(),
            remoteConfigSerializer = get<Json>(),
            dispatcher = get(qualifier = networkDispatcher)
        )
    }
}

/**
 * The three ad flows are factories, so each get builds a new flow around the loader contract and
 * the AdSession binding.
 */
private fun adsFlowModuleDefinition() = module {
    factory<AdmobConfigLoaderContract>(definition = PelriRaCache {
        AdmobConfigLoader(
            get<AdScope>(adMobAdvertisingQualifier),
            get<AdSession>()
        )
    })

    factory {
        BannerAdsFlow(
            get<AdmobConfigLoaderContract>(),
            get<AdSession>()
        )
    }

    factory {
        NativeBannerAdsFlow(
            get<AdmobConfigLoaderContract>(),
            get<AdSession>()
        )
    }

    factory {
        FullScreenAdsFlow(
            get<AdmobConfigLoaderContract>(),
            get<AdSession>()
        )
    }
}
