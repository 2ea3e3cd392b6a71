package di.events

import app.events2.DispatchEntry
import app.events2.Dispatcher
import app.events2.Event
import app.inject.BeanDefinition
import app.inject.DefinitionRegistrar
import app.inject.Scope
import dispatchers.DispatcherFactory
import dsl.ModuleRegistry
import instance.InstanceFactory
import kotlin.reflect.KClass
import modules.ModuleBuilder
import parameters.ParametersHolder
import qualifier.Qualifier
import registry.ScopeRegistry
import resolution.ResolutionScope

/**
 * Registration helpers for `DispatchEntry` definitions.
 */
object ObserverModule {

    /**
     * Declares a singleton DispatchEntry definition under the given qualifier
     * and binds it to DispatchEntry.
     */
    fun declareDefinition(
        builder: ModuleBuilder,
        qualifier: Qualifier,
        kc: KClass<*>,
        predicate: (Event) -> Boolean,
        processor: (ResolutionScope) -> Dispatcher
    ) {
        // Entries live in the root scope, so any scope that resolves DispatchEntry from the root
        // sees them.
        val scopeQualifier = ScopeRegistry.rootScopeQualifier()
        // The parameters are ignored; the processor runs when the factory runs and receives the
        // scope that is resolving the entry.
        val factory = { scope: ResolutionScope, params: ParametersHolder ->
            DispatchEntry(kc, predicate, processor(scope))
        }
        val instanceFactory = InstanceFactory(
            BeanDefinition(
                scopeQualifier,
                DispatchEntry::class,
                qualifier,
                factory,
                Scope.Singleton,
                emptyList()
            )
        )
        builder.register(instanceFactory)
        // Eager creation happens only when the builder is flagged; otherwise the entry is built on
        // first resolution.
        if (builder.isCreatedAtStart()) builder.createAtStart(instanceFactory)
        // Binding to DispatchEntry::class is what lets EventsModule collect this entry through
        // resolveAll over that type.
        ModuleRegistry.bind(DefinitionRegistrar(builder, instanceFactory), DispatchEntry::class)
    }

    /**
     * Convenience: register a DispatchEntry for the given class
     * with the given handler factory.
     */
    fun declareDefinitionFor(
        builder: ModuleBuilder,
        kc: KClass<*>,
        handler: (ResolutionScope) -> Dispatcher
    ) {
        // The qualifier is derived from the class, so two calls for the same class produce the
        // same qualifier.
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
        /**
         * Always true, so the entry never filters out an event.
         */
        override fun invoke(event: Event): Boolean = true
    }
}
