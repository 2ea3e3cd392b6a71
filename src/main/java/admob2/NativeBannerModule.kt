package admob2

import admob.AdFetcher
import admob.SessionControllerContract
import analytics.AnalyticsRequest
import analytics.AnalyticsTracker
import analytics.createAnalyticsRequest
import app.ads3.ViewEvent
import nativebanner.AdHandler
import app.ads3.EventRouter
import app.ads3.ViewModelImpl
import app.pelrira.PelriRaCache

/**
 * AnalyticsRequest is registered under this qualifier, so every lookup of it must pass this same
 * value.
 */
val adMobQualifier: bx.a_2 = bx.b_2.b("AdMobNativeBanner")

fun createNativeBannerModule(): zw.a_2 = ex.b_2.b { builder ->
    val qualifier = adMobQualifier
    // The request gets the same name string as the qualifier, plus the AnalyticsTracker resolved
    // from the calling scope.
    val analyticsRequestDefinition = PelriRaCache { scope: dx.a_2, _: ax.a_2 ->
        createAnalyticsRequest("AdMobNativeBanner", scope.f(AnalyticsTracker::class, null, null) as AnalyticsTracker)
    }
    val factoryKind = vw.d_2.Factory

    // Each definition is indexed in the module and wrapped in a definition handle
    val analyticsRequestFactory = xw.a_2(
        vw.a_2(cx.c_2.a(), AnalyticsRequest::class, qualifier, analyticsRequestDefinition, factoryKind, emptyList())
    )
    builder.g(analyticsRequestFactory)
    vw.e_2(builder, analyticsRequestFactory)

    // Registered with no qualifier, so lookups of EventRouter pass null, as the ViewEvent
    // definition below does.
    val eventRouterFactory = xw.a_2(
        vw.a_2(
            cx.c_2.a(),
            EventRouter::class,
            null,
            { scope: dx.a_2, _: ax.a_2 ->
                val adFetcher = scope.f(AdFetcher::class, null, null) as AdFetcher
                // Each cast throws if the scope returns an object of another type.
                val session = scope.f(SessionControllerContract::class, null, null) as SessionControllerContract
                val adHandler = AdHandler.NativeBannerAdHandler(adFetcher, session)
                // Must pass adMobQualifier: a null qualifier would not match the qualified
                // AnalyticsRequest registration above.
                val analyticsRequest = scope.f(AnalyticsRequest::class, adMobQualifier, null) as AnalyticsRequest
                val viewModelFactory = ViewModelImpl.ViewModelImplFactory(analyticsRequest)

                EventRouter(adHandler, viewModelFactory)
            },
            factoryKind,
            emptyList()
        )
    )
    builder.g(eventRouterFactory)
    vw.e_2(builder, eventRouterFactory)

    val viewEventFactory = xw.a_2(
        vw.a_2(
            cx.c_2.a(),
            ViewEvent::class,
            null,
            { scope: dx.a_2, _: ax.a_2 ->
                ViewEvent(eventRouter = scope.f(EventRouter::class, null, null) as EventRouter)
            },
            factoryKind,
            emptyList()
        )
    )
    builder.g(viewEventFactory)
    vw.e_2(builder, viewEventFactory)
}
