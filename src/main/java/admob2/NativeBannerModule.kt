/*
 * Registers three factory definitions in a Koin module by building BeanDefinition and
 * FactoryInstanceFactory objects by hand and indexing them; the file-level opt-in and suppressions
 * let it call those Koin internal members directly. Resolution runs as a chain: a
 * NativeBannerViewModel (imported as ViewEvent) asks for an EventRouter. That router builds a
 * native banner handler from an ad fetcher and a session controller, plus a view-model factory fed
 * by the AnalyticsRequest registered under adMobQualifier. All three use Kind.Factory, so every
 * lookup builds a fresh chain and nothing is shared between view models.
 */
@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package admob2

import admob.NativeBannerAdProvider as AdFetcher
import admob.SessionControllerContract
import analytics.AnalyticsRequest
import tracking.AnalyticsTracker
import analytics.analyticsRequest
import viewmodel.NativeBannerViewModel as ViewEvent
import app.ads3.LoadNativeBannerAdCmd as AdHandler
import app.ads3.EventRouter
import app.ads3.ViewModelImpl
import app.pelrira.PelriRaCache
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * One qualifier object is used both to register the AnalyticsRequest and to look it up for
 * EventRouter, so the two sides match only while both reference this value.
 */
val adMobQualifier: Qualifier = named("AdMobNativeBanner")

fun createNativeBannerModule(): Module = module { val builder = this
    val qualifier = adMobQualifier
    // The AnalyticsTracker is resolved without a qualifier from the requesting scope, so one must
    // be registered unqualified or this definition fails when resolved.
    val analyticsRequestDefinition = PelriRaCache { scope: Scope, _: ParametersHolder ->
        analyticsRequest("AdMobNativeBanner", scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker)
    }
    val factoryKind = Kind.Factory

    // Each definition is indexed in the module and wrapped in a definition handle
    val analyticsRequestFactory = FactoryInstanceFactory(
        BeanDefinition(ScopeRegistry.rootScopeQualifier, AnalyticsRequest::class, qualifier, analyticsRequestDefinition, factoryKind, emptyList())
    )
    builder.indexPrimaryType(analyticsRequestFactory)
    KoinDefinition(builder, analyticsRequestFactory)

    val eventRouterFactory = FactoryInstanceFactory(
        BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            EventRouter::class,
            null,
            { _: ParametersHolder -> val scope = this
                val adFetcher = scope.get(AdFetcher::class, null, null) as AdFetcher
                val session = scope.get(SessionControllerContract::class, null, null) as SessionControllerContract
                val adHandler = AdHandler.NativeBannerAdHandler(adFetcher, session)
                // This lookup must pass adMobQualifier, because the qualifier is part of Koin's
                // lookup key and the AnalyticsRequest definition above is registered only under
                // it.
                val analyticsRequest = scope.get(AnalyticsRequest::class, adMobQualifier, null) as AnalyticsRequest
                val viewModelFactory = ViewModelImpl.ViewModelImplFactory(analyticsRequest)

                EventRouter(adHandler, viewModelFactory)
            },
            factoryKind,
            emptyList()
        )
    )
    builder.indexPrimaryType(eventRouterFactory)
    KoinDefinition(builder, eventRouterFactory)

    val viewEventFactory = FactoryInstanceFactory(
        BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            ViewEvent::class,
            null,
            { _: ParametersHolder -> val scope = this
                ViewEvent(eventRouter = scope.get(EventRouter::class, null, null) as EventRouter)
            },
            factoryKind,
            emptyList()
        )
    )
    builder.indexPrimaryType(viewEventFactory)
    KoinDefinition(builder, viewEventFactory)
}
