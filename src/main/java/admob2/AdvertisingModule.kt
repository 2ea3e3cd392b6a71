/*
 * Builds the core advertising Koin module on top of the provider module. It declares an AdLoader
 * wrapped in PelriRaCache, plus observer definitions for Home, BannerPlacement and
 * InterstitialAdScreen that route to AdInitializerRepository, AdLauncherRepository and
 * AdDispatcher. Home and InterstitialAdScreen also get single HandlerBindings keyed by a qualifier
 * derived from their class, each exposing a flow of the matching repository. AdLifecycleManager
 * combines the dispatcher's state, the launcher's events and the loader in one qualified
 * singleton.
 */
package admob2

import adloader.AdLoader
import adloader.factory.create
import ads.AdDispatcher
import ads.AdInitializerRepository
import ads.AdLauncherRepository
import android.app.Application
import app.ads.placement.BannerPlacement
import app.ads.placement.Home
import app.ads.placement.InterstitialAdScreen
import app.advertising.AdLifecycleManager
import app.events2.HandlerBinding
import app.pelrira.PelriRaCache
import di.events.ObserverModule
import dispatchers.DispatcherFactory
import event.dispatch.create
import event.dispatch.createSimple
import event.dispatch.createWithObserver
import event.launch.EventInterceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Only the AdLifecycleManager singleton in this module is registered under this qualifier.
 */
val qualifier: Qualifier = named("base:advertising:core:impl")

fun createAdvertisingModule(): Module = module {
    includes(createProviderModule())

    // All three get() calls are resolved by type from the container.
    factory<AdLoader>(definition = PelriRaCache { AdLoader.create(get(), get(), get()) })

    ObserverModule.declareDefinitionFor(this, Home::class) {
        // Every request reaching Home is handed to AdInitializerRepository, and the interceptor
        // ignores its first argument.
        create(EventInterceptor { _, request -> it.get<AdInitializerRepository>().handleRequest(request) })
    }

    // Привязка потока к Home по квалификатору его типа
    val homeClass = Home::class
    // Because single is combined with bind, one HandlerBinding instance answers both the
    // class-derived qualifier and the HandlerBinding type. Both lambda arguments are ignored, so
    // every call returns the same flow.
    single(DispatcherFactory.forClass(homeClass)) {
        HandlerBinding(homeClass) { _, _ -> get<AdInitializerRepository>().flow }
    } bind HandlerBinding::class

    ObserverModule.declareDefinitionFor(this, BannerPlacement::class) {
        createWithObserver(it.get<AdLauncherRepository>())
    }

    ObserverModule.declareDefinitionFor(this, InterstitialAdScreen::class) {
        createSimple(it.get<AdDispatcher>())
    }

    // Привязка потока к InterstitialAdScreen по квалификатору его типа
    val interstitialClass = InterstitialAdScreen::class
    single(DispatcherFactory.forClass(interstitialClass)) {
        HandlerBinding(interstitialClass) { _, _ -> get<AdDispatcher>().state }
    } bind HandlerBinding::class

    // AdLifecycleManager также регистрируется как Application.ActivityLifecycleCallbacks
    single(qualifier) {
        // All of these inputs are resolved when the singleton is first created, so each one must
        // already be registered by then.
        AdLifecycleManager(
            stateEvents = get<AdDispatcher>().state,
            bannerEvents = get<AdLauncherRepository>().events,
            adLoader = get(),
            adSettingsStore = get(),
            adUnitStore = get(),
            scope = get()
        )
    } bind Application.ActivityLifecycleCallbacks::class
}
