package app.routing

import app.events2.Dispatcher
import app.events2.Event
import di.events.ObserverModule
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Registers, in [modules] under [qualifier], the dispatcher [definition] builds for the events of
 * [clazz] that [condition] accepts (see ObserverModule.declareDefinition).
 */
@Suppress("UNCHECKED_CAST")
fun <E : Event> declareDefinition(
    modules: Module,
    qualifier: Qualifier,
    clazz: KClass<E>,
    condition: (E) -> Boolean,
    definition: (Scope) -> Dispatcher,
) = ObserverModule.declareDefinition(
    modules,
    qualifier,
    clazz,
    { event -> clazz.isInstance(event) && condition(event as E) },
    definition,
)
