package event.registry

import app.events2.Dispatcher
import di.events.ObserverModule
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Registers the dispatcher built by [handler] (in the resolving scope) for events of [eventClass].
 */
fun Module.declare(eventClass: KClass<*>, handler: Scope.() -> Dispatcher) {
    ObserverModule.declareDefinitionFor(this, eventClass) { scope -> scope.handler() }
}
