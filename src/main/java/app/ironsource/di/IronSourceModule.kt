/*
 * Builds a Koin module that wires the ironSource ad stack: activity callbacks, consent, ad
 * loading, banner loading and initialization. A single IronSourceInitializer sits at the center.
 * It gets a suspend string callback that the caller's factory builds from the resolving scope. It
 * is passed to registerAdapter for IRON_SOURCE and driven by InitIronSourceEvent through an
 * interceptor. Its stateFlow also backs a handler binding for the same event class.
 */
package app.ironsource.di

import android.app.Application
import ads.banner.DefaultSettingsState
import ads.banner.IronSourceBannerFragment
import ads.banner3.BannerLayoutCreator
import ads.banner3.BannerLoader
import consent.ConsentProvider
import ads.consent.data.ConsentRepository
import ads.interstitial.BannerController
import ads.interstitial.InterstitialAdManager
import ads.ironsource.InitState
import ads.ironsource.IronSourceFlowAdapter
import ads.ironsource.IronSourceInitializer
import ads.scope.AdScope
import advertising.SupportedMediationPlatform
import admob2.registerAdapter
import analytics.Tracker
import analytics.primary.PrimaryTracker
import analytics.secondary.SecondaryTracker
import app.events2.Event
import app.advertising.config.IronSourceDefaultConfig
import app.advertising.ironsource.CacheHitSource
import app.advertising.ironsource.DelegatingFlagGate
import app.advertising.ironsource.DisabledFlagGate
import app.advertising.ironsource.IronSourceAdLoader
import app.banner.BannerEvent
import app.events2.EventHandler
import app.events2.HandlerBinding
import app.ironsource.events.InitIronSourceEvent
import app.lifecycle.IronSourceActivityCallbacks
import app.pelrira.PelriRaCache
import di.events.ObserverModule
import dispatchers.DispatcherFactory
import event.dispatch.create
import event.dispatch.createNamedFlow
import event.launch.EventInterceptor
import fragment.host.FragmentHostConfig
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The AdScope and activity callbacks are registered under this qualifier, and the initializer and
 * BannerLoader look dependencies up with it, so those lookups match only qualified definitions.
 */
val ironSourceQualifier: StringQualifier = named("ironSource")

/**
 * callbackFactory runs when the initializer single is first resolved, receiving that resolving
 * Scope; the initializer keeps the suspend function it returns.
 */
fun createModule(callbackFactory: (Scope) -> (suspend () -> String)): Module =
    module {
        factory<Application.ActivityLifecycleCallbacks>(ironSourceQualifier) {
            IronSourceActivityCallbacks(get(), get())
        }

        // Like DelegatingFlagGate below, this definition is passed through PelriRaCache instead of
        // being a plain lambda.
        factory<InterstitialAdManager>(definition = PelriRaCache { InterstitialAdManager(get()) })

        factory<ConsentProvider> {
            ConsentRepository(get())
        }

        factory<DelegatingFlagGate>(definition = PelriRaCache { DelegatingFlagGate(get()) })

        factory<IronSourceAdLoader> {
            // The gate and the ironSource AdScope are fetched by explicit type and qualifier; the
            // third argument is resolved unqualified.
            IronSourceAdLoader(get<DelegatingFlagGate>(), get<AdScope>(ironSourceQualifier), get())
        }

        // Being a factory, each lookup builds a fresh AdScope over a tracker combining the primary
        // and secondary trackers.
        factory<AdScope>(ironSourceQualifier) {
            AdScope.create(Tracker.combine(get<PrimaryTracker>(), get<SecondaryTracker>()), get())
        }

        // One instance per container, so the adapter lambdas, the init interceptor and the handler
        // binding all see the same initializer and state flow.
        single<IronSourceInitializer> {
            IronSourceInitializer(
                callbackFactory(this),
                get(ironSourceQualifier),
                get(),
                coroutineScope = get(),
            )
        }

        factory<IronSourceFlowAdapter> {
            IronSourceFlowAdapter(get())
        }

        // Each BannerEvent is routed, with its IronSourceBannerFragment, to
        // IronSourceBannerFragment.handle.
        ObserverModule.declareDefinitionFor(this, BannerEvent::class) {
            createNamedFlow(IronSourceBannerFragment::class) { event, fragment ->
                IronSourceBannerFragment.handle(event, fragment)
            }
        }

        // Component lambdas resolve from the given scope when invoked; the config, disabled gate
        // and cache hit source are fixed objects.
        registerAdapter(
            this,
            SupportedMediationPlatform.IRON_SOURCE,
            { it.get<IronSourceInitializer>() },
            { it.get<IronSourceFlowAdapter>() },
            { it.get<DelegatingFlagGate>() },
            { it.get<IronSourceAdLoader>() },
            { IronSourceDefaultConfig },
            { DisabledFlagGate.INSTANCE },
            { CacheHitSource.INSTANCE },
        )

        // The bind makes BannerLayoutCreator lookups return this same single BannerLoader.
        single<BannerLoader> {
            BannerLoader(get(ironSourceQualifier), get())
        } bind BannerLayoutCreator::class

        factory<BannerController> {
            BannerController()
        }

        ObserverModule.declareDefinitionFor(this, InitIronSourceEvent::class) {
            create(
                object : EventInterceptor {
                    override suspend fun intercept(action: Event, fragmentHost: FragmentHostConfig) {
                        // The action itself is ignored; only the fragment host reaches the shared
                        // initializer.
                        it.get<IronSourceInitializer>().handleRequest(fragmentHost)
                    }
                })
        }

        val initEventClass = InitIronSourceEvent::class
        // Qualified by DispatcherFactory.forClass so this binding is keyed to the init event
        // class.
        single<HandlerBinding>(DispatcherFactory.forClass(initEventClass)) {
            HandlerBinding(initEventClass, object : EventHandler {
                // Emits Unit each time the initializer reports the INITIALIZED state
                override fun invoke(kc: KClass<*>, fragmentHost: FragmentHostConfig): Flow<Unit> =
                    get<IronSourceInitializer>().stateFlow
                        .filter { it == InitState.INITIALIZED }
                        .map { }
            })
        } bind HandlerBinding::class

        factory<DefaultSettingsState> {
            DefaultSettingsState()
        }
    }
