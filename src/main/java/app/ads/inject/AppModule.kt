/*
 * Builds the Koin modules that wire the ad feature together: preference and state access, the ads
 * manager and its use cases, one shared event bus, screen-to-fragment or screen-to-activity
 * mappings, and the command router behind the native full-screen ad. createCoreModule includes
 * createAdModule first, declares its own bindings, then lets registerDefinitions add more
 * definitions into that same module, and includes legacyAdsModule last. State is shared only
 * through the single definitions (AdStateHolder, AdsManager, EventBus); every factory definition
 * builds a fresh object on each lookup.
 */
package app.ads.inject

import ads.fragment.BannerAdFragment
import ads.fragment.NativeBannerFragment
import org.koin.dsl.binds
import app.adstate.AdState
import adclick.AdClickStatus
import app.ads.config.AdPlaceFinder
import app.ads.config.EventBus
import app.ads.config.EventDispatcher
import app.ads.config.Settings2
import app.ads.config.ThunkSource
import app.ads9.AdPreferences
import app.ads.screen.AdMobNativeBannerScreen
import screens.ScreenOnScreenSystem as FullScreenAdScreen
import app.ads.screen.OldAdMobNativeBannerScreen
import app.ads8.AdsManager
import adstate.AdStateHolder
import adstate.AdStateReader
import adstate.AdStateWriter
import adstate.AdsManagerGateway
import adstate.AdsManagerGatewayImpl
import adstate.StoredFlagProvider
import adusecases.AdPreferenceObserver
import adusecases.AdPreferenceObserverImpl
import adusecases.AdPreferenceQuery
import adusecases.AdPreferenceQueryImpl
import adusecases.AdPreferenceUpdate
import adusecases.AdPreferenceUpdateImpl
import adusecases.AdsManagerAction
import adusecases.AdsManagerActionImpl
import adusecases.AdsManagerQuery
import adusecases.AdsManagerQueryImpl
import adusecases.NativeAdLoader
import adusecases.NativeAdPreloader
import adusecases.createLoader
import adusecases.createPreloader
import analytics.AnalyticsRequest
import analytics.analyticsRequest
import android.os.Bundle
import com.free.ads.mix.AdMobNativeFullScreenAdActivity
import app.command.CommandRouter
import app.command.GetFullScreenNativeAdFromCacheCmd
import command.LoadScreenCmd
import command.ObserveScreenCmd
import command.TraceSpanCmd
import definitions.DefinitionWrapper
import flags.FlagProvider
import admob2.legacyAdsModule
import nativeads.AdFactory
import navcore.ScreenBundleHandler
import navdestinations.activityDefinition
import navdestinations.flow
import event.dispatch.createNamedFlow
import navfragments.fragmentDefinition
import di.events.ObserverModule
import navqualifiers.qualifierOf
import navresults.BundleConsumer
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.nativead.usecase.DismissOnCloseUseCase
import app.nativead.usecase.GetCachedFullScreenNativeAdUseCase
import app.nativead.usecase.ObserveScreenUseCase
import flow.state.Logger
import flow.state.StateFactory
import flow.state.StateSource
import fullscreen.FullScreenNativeState
import kotlinx.coroutines.CoroutineScope
import nativead.NativeAdViewModel
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * Used both to register the analytics request and to fetch it for TraceSpanCmd.Handler, so both
 * sides must use this same value or the router's lookup cannot resolve.
 */
private val nativeAdQualifier: Qualifier = named("NativeIntAd")

fun createCoreModule(): Module = module {
    includes(createAdModule())
    // A factory, so each injection wraps the Preferences instance in a new AdPreferences.
    factory<AdState>(definition = DefinitionWrapper { AdPreferences(util.Preferences.getInstance()) })
    factory<FlagProvider>(definition = DefinitionWrapper { StoredFlagProvider(get()) })
    factory<AdPreferenceQuery> { AdPreferenceQueryImpl(get()) }
    // Kept single so the reader and writer lookups below share one holder's state; as a factory
    // they would each get a separate holder.
    single<AdStateHolder>(definition = DefinitionWrapper { AdStateHolder() })
    // Both interfaces are served by the same holder
    factory<AdStateReader> { get<AdStateHolder>() }
    factory<AdStateWriter> { get<AdStateHolder>() }
    factory<AdsManagerQuery> { AdsManagerQueryImpl(get()) }
    factory<AdPreferenceUpdate> { AdPreferenceUpdateImpl(get()) }
    factory<AdsManagerAction> { AdsManagerActionImpl(get()) }
    factory<NativeAdLoader> { NativeAdLoader.createLoader(get(), get()) }
    factory<NativeAdPreloader> { NativeAdPreloader.createPreloader(get(), get()) }
    factory<AdPreferenceObserver> { AdPreferenceObserverImpl(get()) }
    // Koin keeps the first result of getInstance and returns it on every later lookup.
    single<AdsManager> { AdsManager.getInstance() }
    // AdsManager looks places up through ThunkSource; SyncAdLoader posts load results to the one
    // EventBus that legacy ad loaders read as Settings2.
    factory<ThunkSource<*, *>> { AdPlaceFinder(get()) }
    // One EventBus instance answers lookups for EventBus, EventDispatcher and Settings2, so
    // anything dispatched through one type is seen through the others.
    single { EventBus() } binds arrayOf(EventDispatcher::class, Settings2::class)
    factory { AdClickStatus(get()) }
    factory<AdsManagerGateway> { AdsManagerGatewayImpl(get()) }
    // Adds its definitions directly to this module instead of returning a separate one.
    registerDefinitions(this)
    includes(legacyAdsModule())
}

private fun createAdModule(): Module = module {

    // The legacy banner screen becomes a BannerAdFragment for the screen's place ID, with a layout
    // picked from its show style.
    ObserverModule.declareDefinitionFor(this, OldAdMobNativeBannerScreen::class) {
        flow(
            BannerAdFragment::class.fragmentDefinition { screen: OldAdMobNativeBannerScreen, _ ->
                BannerAdFragment.newInstanceForPlace(screen.adPlaceId, NativeBannerStyles.getLayoutRes(screen.adShowStyle))
            }
        )
    }

    // Bundle handler for the legacy banner screen, qualified by the screen class
    val screenClass = OldAdMobNativeBannerScreen::class
    // The consumer's body is empty, so incoming bundles are dropped; bind also exposes this
    // handler under the unqualified ScreenBundleHandler type.
    single<ScreenBundleHandler>(qualifier = qualifierOf(screenClass)) {
        ScreenBundleHandler(screenClass, BundleConsumer { _: Bundle -> })
    } bind ScreenBundleHandler::class

    // The cast assumes the screen is an AdMobNativeBannerScreen and throws ClassCastException for
    // any other type.
    ObserverModule.declareDefinitionFor(this, AdMobNativeBannerScreen::class) {
        createNamedFlow(NativeBannerFragment::class) { screen, fragment ->
            with(NativeBannerFragment) { (screen as AdMobNativeBannerScreen).putArguments(fragment) }
        }
    }

    // The full-screen ad screen launches AdMobNativeFullScreenAdActivity, with putArgs copying the
    // screen into the launching intent.
    ObserverModule.declareDefinitionFor(this, FullScreenAdScreen::class) {
        AdMobNativeFullScreenAdActivity::class.activityDefinition { screen: FullScreenAdScreen, intent ->
            AdMobNativeFullScreenAdActivity.putArgs(screen, intent)
        }
    }

}

private fun registerDefinitions(module: Module) {
    with(module) {
        // The event name passed here matches the string in nativeAdQualifier.
        factory<AnalyticsRequest>(
            qualifier = nativeAdQualifier,
            definition = DefinitionWrapper { analyticsRequest("NativeIntAd", get()) }
        )

        // A factory, so each router gets new handlers, each resolving its own dependency at
        // creation time.
        factory<CommandRouter> {
            CommandRouter(
                TraceSpanCmd.Handler(get(qualifier = nativeAdQualifier)),
                LoadScreenCmd.Handler(get()),
                GetFullScreenNativeAdFromCacheCmd.GetFullScreenNativeAdFromCacheHandler(get()),
                ObserveScreenCmd.Handler(get())
            )
        }

        // Also served as GetCachedFullScreenNativeAdUseCase below, so each cache lookup constructs
        // a new AdFactory.
        factory { AdFactory(get()) }
        // The cache command reads the ad through AdFactory; closing the screen reports a dismiss on
        // the full-screen native ad events (the handler AdMobModule keeps under this name).
        factory<GetCachedFullScreenNativeAdUseCase> { get<AdFactory>() }
        factory<ObserveScreenUseCase> {
            // The name must match a definition declared elsewhere in the container, or resolution
            // fails at the point this use case is requested.
            DismissOnCloseUseCase(get(named("feature:advertising:adMob:nativeInterstitial")))
        }
        // NativeIntAd's view model runs the same commands through the router.
        viewModel { NativeAdViewModel(get()) }
        // The full-screen native ad activity's store, running its commands through the router.
        factory<StateSource<FullScreenNativeState>> {
            // Starts from a default FullScreenNativeState, uses a new CommandRouter and the
            // container's CoroutineScope, and passes a logger whose body is empty.
            StateFactory.createStateSource(FullScreenNativeState(), get<CommandRouter>(), get<CoroutineScope>(), Logger { })
        }
    }
}
