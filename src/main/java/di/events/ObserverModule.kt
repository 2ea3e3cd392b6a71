/*
 * Declares singleton DispatchEntry definitions in a Koin module, each pairing an event class, an
 * event filter and a Dispatcher built from the resolving scope. declareDefinitionFor takes its
 * qualifier from DispatcherFactory.forClass, supplies a filter that accepts every event, and
 * delegates to declareDefinition, which indexes the definition and binds it to DispatchEntry.
 */
@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package di.events

import app.events2.DispatchEntry
import app.events2.Dispatcher
import app.events2.Event
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import dispatchers.DispatcherFactory
import org.koin.dsl.bind
import org.koin.core.instance.SingleInstanceFactory
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.koin.core.annotation.KoinInternalApi

/**
 * Registration helpers for `DispatchEntry` definitions.
 */
object ObserverModule {

    /**
     * Declares a singleton DispatchEntry definition under the given qualifier
     * and binds it to DispatchEntry.
     */
    fun declareDefinition(
        builder: Module,
        qualifier: Qualifier,
        kc: KClass<*>,
        predicate: (Event) -> Boolean,
        processor: (Scope) -> Dispatcher
    ) {
        val scopeQualifier = ScopeRegistry.rootScopeQualifier
        // The params are ignored; processor runs with the resolving scope, and because the kind is
        // Singleton that happens once per container.
        val factory = { scope: Scope, params: ParametersHolder ->
            DispatchEntry(kc, predicate, processor(scope))
        }
        val instanceFactory = SingleInstanceFactory(
            BeanDefinition(
                scopeQualifier,
                DispatchEntry::class,
                qualifier,
                factory,
                Kind.Singleton,
                emptyList()
            )
        )
        builder.indexPrimaryType(instanceFactory)
        if (builder._createdAtStart) builder.prepareForCreationAtStart(instanceFactory)
        // The binding adds DispatchEntry as a secondary type, so scope.getAll<DispatchEntry> in
        // EventsModule includes this entry.
        KoinDefinition(builder, instanceFactory).bind(DispatchEntry::class)
    }

    /**
     * Convenience: register a DispatchEntry for the given class
     * with the given handler factory.
     */
    fun declareDefinitionFor(
        builder: Module,
        kc: KClass<*>,
        handler: (Scope) -> Dispatcher
    ) {
        // NetworkModule qualifies its HandlerBinding for the same class with this same
        // DispatcherFactory.forClass call.
        declareDefinition(
            builder = builder,
            qualifier = DispatcherFactory.forClass(kc),
            kc = kc,
            predicate = TrueFilter,
            processor = handler
        )
    }

    /**
     * Filter that accepts every event.
     */
    private object TrueFilter : (Event) -> Boolean {
        override fun invoke(event: Event): Boolean = true
    }
}
