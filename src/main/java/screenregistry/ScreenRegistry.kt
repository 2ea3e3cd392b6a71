package screenregistry

import app.events2.Dispatcher
import app.events2.Event
import di.events.ObserverModule
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Registers the screen dispatcher for events of [kc] in this module (see ObserverModule).
 */
fun Module.declareDefinitionFor(kc: KClass<*>, handler: (Scope) -> Dispatcher) =
    ObserverModule.declareDefinitionFor(this, kc, handler)

/**
 * Registers the screen dispatcher for the events of [kc] that [predicate] accepts, under [qualifier].
 */
fun Module.declareDefinition(
    qualifier: Qualifier,
    kc: KClass<*>,
    predicate: (Event) -> Boolean,
    processor: (Scope) -> Dispatcher,
) = ObserverModule.declareDefinition(this, qualifier, kc, predicate, processor)
