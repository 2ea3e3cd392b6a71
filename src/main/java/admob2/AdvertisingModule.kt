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
import app.inject.DefinitionWrapper
import di.events.registerProcessor
import di.qualifier.processorQualifier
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
 * Names the AdLifecycleManager single, so resolving it needs this same qualifier.
 */
val qualifier: Qualifier = named("base:advertising:core:impl")

fun createAdvertisingModule(): Module = module {
    includes(providerModules())

    // A factory, so every injection builds a new AdLoader from three resolved dependencies.
    factory<AdLoader>(definition = DefinitionWrapper { AdLoader.create(get(), get(), get()) })

    registerProcessor(Home::class) {
        create(EventInterceptor { _, request -> get<AdInitializerRepository>().handleRequest(request) })
    }

    // Привязка потока к Home по квалификатору его типа
    val homeClass = Home::class
    // Qualified by the Home type, so this binding and the InterstitialAdScreen one can both be
    // bound to HandlerBinding without clashing.
    single(processorQualifier(homeClass)) {
        // Both lambda arguments are ignored; every call hands back the repository's state.
        HandlerBinding(homeClass) { _, _ -> get<AdInitializerRepository>().state }
    } bind HandlerBinding::class

    registerProcessor(BannerPlacement::class) {
        createWithObserver(get<AdLauncherRepository>())
    }

    registerProcessor(InterstitialAdScreen::class) {
        createSimple(get<AdDispatcher>())
    }

    // Привязка потока к InterstitialAdScreen по квалификатору его типа
    val interstitialClass = InterstitialAdScreen::class
    single(processorQualifier(interstitialClass)) {
        HandlerBinding(interstitialClass) { _, _ -> get<AdDispatcher>().state }
    } bind HandlerBinding::class

    // AdLifecycleManager также регистрируется как Application.ActivityLifecycleCallbacks
    single(qualifier) {
        AdLifecycleManager(
            stateFlow = get<AdDispatcher>().state,
            events = get<AdLauncherRepository>().events,
            requestExecutor1 = get(),
            requestExecutor2 = get(),
            requestExecutor3 = get(),
            scope = get()
        )
    } bind Application.ActivityLifecycleCallbacks::class
}
