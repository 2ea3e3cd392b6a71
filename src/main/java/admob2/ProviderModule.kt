/*
 * Builds a Koin module that gathers every ProviderEntry bean in the container and turns each one
 * into keyed (key, component) pairs for routers, handlers and repositories. At resolution time
 * each definition calls getAll on ProviderEntry and asks every entry for one piece (secondary,
 * primary, scoped, traced, initializer, launcher or dispatcher), so a provider joins all of them
 * by registering a single ProviderEntry. The routers and handlers are factories rebuilt on every
 * lookup. AdInitializerRepository, AdLauncherRepository and AdDispatcher are singletons; the
 * launcher depends on a PrimaryRouter and the dispatcher on a SecondaryRouter, each resolved when
 * its singleton is first created.
 */
@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import org.koin.core.instance.SingleInstanceFactory

fun createProviderModule(): Module = module { val builder = this
    // With Kind.Factory and FactoryInstanceFactory, each get reruns the lambda and calls every
    // entry's method again.
    val factoryKind = Kind.Factory

    // If no ProviderEntry is registered, getAll yields an empty list and the router is built with
    // no pairs; entries that share a key are kept as separate pairs.
    val secondaryRouterFactory = FactoryInstanceFactory(
        BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            SecondaryRouter::class,
            null,
            { _: ParametersHolder -> val scope = this; SecondaryRouter(scope.getAll<ProviderEntry>(ProviderEntry::class).map { it.key to it.handler.secondary(scope) }) },
            factoryKind,
            emptyList()
        )
    )
    builder.indexPrimaryType(secondaryRouterFactory)
    KoinDefinition(builder, secondaryRouterFactory)

    val primaryRouterFactory = FactoryInstanceFactory(
        BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            PrimaryRouter::class,
            null,
            { _: ParametersHolder -> val scope = this; PrimaryRouter(scope.getAll<ProviderEntry>(ProviderEntry::class).map { it.key to it.router.primary(scope) }) },
            factoryKind,
            emptyList()
        )
    )
    builder.indexPrimaryType(primaryRouterFactory)
    KoinDefinition(builder, primaryRouterFactory)

    val scopedHandlerDefinition = PelriRaCache { scope: Scope, _: ParametersHolder ->
        ScopedHandler.Companion.create(scope.get(Context2::class, null, null) as Context2, scope.getAll<ProviderEntry>(ProviderEntry::class).map { it.key to it.router.scoped(scope) })
    }
    val scopedHandlerFactory = FactoryInstanceFactory(
        BeanDefinition(ScopeRegistry.rootScopeQualifier, ScopedHandler::class, null, scopedHandlerDefinition, factoryKind, emptyList())
    )
    builder.indexPrimaryType(scopedHandlerFactory)
    KoinDefinition(builder, scopedHandlerFactory)

    val tracedHandlerDefinition = PelriRaCache { scope: Scope, _: ParametersHolder ->
        TracedHandler.Companion.create(scope.get(Context2::class, null, null) as Context2, scope.getAll<ProviderEntry>(ProviderEntry::class).map { it.key to it.handler.traced(scope) })
    }
    val tracedHandlerFactory = FactoryInstanceFactory(
        BeanDefinition(ScopeRegistry.rootScopeQualifier, TracedHandler::class, null, tracedHandlerDefinition, factoryKind, emptyList())
    )
    builder.indexPrimaryType(tracedHandlerFactory)
    KoinDefinition(builder, tracedHandlerFactory)

    val initializerDefinition = PelriRaCache { scope: Scope, _: ParametersHolder ->
        AdInitializerRepository(scope.get(Context2::class, null, null) as Context2, scope.getAll<ProviderEntry>(ProviderEntry::class).map { it.key to it.initializer(scope) })
    }
    // Built once, on first lookup. For example, entries keyed "a" and "b" give [("a",
    // initializerA), ("b", initializerB)], and each entry's initializer(scope) runs only that one
    // time.
    val initializerFactory = SingleInstanceFactory(
        BeanDefinition(ScopeRegistry.rootScopeQualifier, AdInitializerRepository::class, null, initializerDefinition, Kind.Singleton, emptyList())
    )
    builder.indexPrimaryType(initializerFactory)
    KoinDefinition(builder, initializerFactory)

    // Returns the AdInitializerRepository singleton itself, cast, so every SuspendRequestHandler
    // lookup yields that same object; the cast throws ClassCastException if the repository does
    // not implement SuspendRequestHandler.
    val suspendHandlerFactory = FactoryInstanceFactory(
        BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            SuspendRequestHandler::class,
            null,
            { _: ParametersHolder -> val scope = this; scope.get(AdInitializerRepository::class, null, null) as SuspendRequestHandler },
            factoryKind,
            emptyList()
        )
    )
    builder.indexPrimaryType(suspendHandlerFactory)
    KoinDefinition(builder, suspendHandlerFactory)

    val singletonKind = Kind.Singleton

    val launcherFactory = SingleInstanceFactory(
        BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AdLauncherRepository::class,
            null,
            { _: ParametersHolder -> val scope = this
                val launchers = scope.getAll<ProviderEntry>(ProviderEntry::class).map { it.key to it.router.launcher(scope) }
                // PrimaryRouter is a factory, so a freshly built one is passed in as a Router,
                // reflecting the ProviderEntry set present when this singleton is first created.
                AdLauncherRepository(launchers, scope.get(Context2::class, null, null) as Context2, scope.get(PrimaryRouter::class, null, null) as Router)
            },
            singletonKind,
            emptyList()
        )
    )
    builder.indexPrimaryType(launcherFactory)
    // Singletons are also queued for eager creation when the module is created at start
    if (builder._createdAtStart) {
        builder.prepareForCreationAtStart(launcherFactory)
    }
    KoinDefinition(builder, launcherFactory)

    val dispatcherFactory = SingleInstanceFactory(
        BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AdDispatcher::class,
            null,
            { _: ParametersHolder -> val scope = this
                val dispatchers = scope.getAll<ProviderEntry>(ProviderEntry::class).map { it.key to it.handler.dispatcher(scope) }
                // Passes a SecondaryRouter built at the dispatcher's first creation, plus an
                // unqualified CoroutineScope that must be registered or creation fails.
                AdDispatcher(dispatchers, scope.get(SecondaryRouter::class, null, null) as Router, scope.get(kotlinx.coroutines.CoroutineScope::class, null, null) as kotlinx.coroutines.CoroutineScope)
            },
            singletonKind,
            emptyList()
        )
    )
    builder.indexPrimaryType(dispatcherFactory)
    // The flag is read while this lambda runs, so it reflects the createdAtStart value the module
    // was built with; AdInitializerRepository has no such check and is created lazily.
    if (builder._createdAtStart) {
        builder.prepareForCreationAtStart(dispatcherFactory)
    }
    KoinDefinition(builder, dispatcherFactory)
}
