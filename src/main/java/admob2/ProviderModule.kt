package admob2

import adloader.Context2
import adloader.PrimaryRouter
import adloader.Router
import adloader.ScopedHandler
import adloader.SecondaryRouter
import adloader.TracedHandler
import ads.AdDispatcher
import ads.AdInitializerRepository
import ads.AdLauncherRepository
import ads.SuspendRequestHandler
import app.pelrira.PelriRaCache

/**
 * Each multi-provider binding maps every ProviderEntry to a key/part pair in the order the scope
 * returns them. No entries give an empty list, and duplicate keys are passed on unchanged.
 */
fun createProviderModule(): zw.a_2 = ex.b_2.b { builder ->
    val factoryKind = vw.d_2.Factory

    // SecondaryRouter takes its parts from each entry's handler; PrimaryRouter below takes them
    // from each entry's router.
    val secondaryRouterFactory = xw.a_2(
        vw.a_2(
            cx.c_2.a(),
            SecondaryRouter::class,
            null,
            { scope: dx.a_2, _: ax.a_2 -> SecondaryRouter(scope.g<ProviderEntry>(ProviderEntry::class).map { it.key to it.handler.secondary(scope) }) },
            factoryKind,
            emptyList()
        )
    )
    builder.g(secondaryRouterFactory)
    vw.e_2(builder, secondaryRouterFactory)

    val primaryRouterFactory = xw.a_2(
        vw.a_2(
            cx.c_2.a(),
            PrimaryRouter::class,
            null,
            { scope: dx.a_2, _: ax.a_2 -> PrimaryRouter(scope.g<ProviderEntry>(ProviderEntry::class).map { it.key to it.router.primary(scope) }) },
            factoryKind,
            emptyList()
        )
    )
    builder.g(primaryRouterFactory)
    vw.e_2(builder, primaryRouterFactory)

    // ScopedHandler, TracedHandler and AdInitializerRepository also need Context2 from the scope.
    val scopedHandlerDefinition = PelriRaCache { scope: dx.a_2, _: ax.a_2 ->
        ScopedHandler.create(scope.f(Context2::class, null, null) as Context2, scope.g<ProviderEntry>(ProviderEntry::class).map { it.key to it.router.scoped(scope) })
    }
    val scopedHandlerFactory = xw.a_2(
        vw.a_2(cx.c_2.a(), ScopedHandler::class, null, scopedHandlerDefinition, factoryKind, emptyList())
    )
    builder.g(scopedHandlerFactory)
    vw.e_2(builder, scopedHandlerFactory)

    val tracedHandlerDefinition = PelriRaCache { scope: dx.a_2, _: ax.a_2 ->
        TracedHandler.create(scope.f(Context2::class, null, null) as Context2, scope.g<ProviderEntry>(ProviderEntry::class).map { it.key to it.handler.traced(scope) })
    }
    val tracedHandlerFactory = xw.a_2(
        vw.a_2(cx.c_2.a(), TracedHandler::class, null, tracedHandlerDefinition, factoryKind, emptyList())
    )
    builder.g(tracedHandlerFactory)
    vw.e_2(builder, tracedHandlerFactory)

    val initializerDefinition = PelriRaCache { scope: dx.a_2, _: ax.a_2 ->
        AdInitializerRepository(scope.f(Context2::class, null, null) as Context2, scope.g<ProviderEntry>(ProviderEntry::class).map { it.key to it.initializer(scope) })
    }
    val initializerFactory = xw.a_2(
        vw.a_2(cx.c_2.a(), AdInitializerRepository::class, null, initializerDefinition, factoryKind, emptyList())
    )
    builder.g(initializerFactory)
    vw.e_2(builder, initializerFactory)

    // This binding aliases the AdInitializerRepository binding cast to SuspendRequestHandler, so
    // resolving it throws if the repository does not implement that type.
    val suspendHandlerFactory = xw.a_2(
        vw.a_2(
            cx.c_2.a(),
            SuspendRequestHandler::class,
            null,
            { scope: dx.a_2, _: ax.a_2 -> scope.f(AdInitializerRepository::class, null, null) as SuspendRequestHandler },
            factoryKind,
            emptyList()
        )
    )
    builder.g(suspendHandlerFactory)
    vw.e_2(builder, suspendHandlerFactory)

    val singletonKind = vw.d_2.Singleton

    // Unlike the definitions above, this one and AdDispatcher use the Singleton kind.
    val launcherFactory = xw.d_2(
        vw.a_2(
            cx.c_2.a(),
            AdLauncherRepository::class,
            null,
            { scope: dx.a_2, _: ax.a_2 ->
                val launchers = scope.g<ProviderEntry>(ProviderEntry::class).map { it.key to it.router.launcher(scope) }
                // Launches go through PrimaryRouter, while AdDispatcher below uses
                // SecondaryRouter. Both are passed as Router, so swapping them would still
                // compile.
                AdLauncherRepository(launchers, scope.f(Context2::class, null, null) as Context2, scope.f(PrimaryRouter::class, null, null) as Router)
            },
            singletonKind,
            emptyList()
        )
    )
    builder.g(launcherFactory)
    // Singletons are also queued for eager creation when the module is created at start
    if (builder.e()) {
        builder.h(launcherFactory)
    }
    vw.e_2(builder, launcherFactory)

    val dispatcherFactory = xw.d_2(
        vw.a_2(
            cx.c_2.a(),
            AdDispatcher::class,
            null,
            { scope: dx.a_2, _: ax.a_2 ->
                val dispatchers = scope.g<ProviderEntry>(ProviderEntry::class).map { it.key to it.handler.dispatcher(scope) }
                AdDispatcher(dispatchers, scope.f(SecondaryRouter::class, null, null) as Router, scope.f(kotlinx.coroutines.o0_2::class, null, null) as kotlinx.coroutines.o0_2)
            },
            singletonKind,
            emptyList()
        )
    )
    builder.g(dispatcherFactory)
    if (builder.e()) {
        builder.h(dispatcherFactory)
    }
    vw.e_2(builder, dispatcherFactory)
}
