@file:JvmName("Processors")

package di.events

import app.events2.Dispatcher
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Registers the dispatcher [handler] builds for events of class [kc] (see
 * ObserverModule.declareDefinitionFor).
 */
fun Module.registerProcessor(kc: KClass<*>, handler: (Scope) -> Dispatcher) =
    ObserverModule.declareDefinitionFor(this, kc, handler)
