package routing

import app.events2.Dispatcher
import di.events.ObserverModule
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.scope.Scope

/** Registers in this module the dispatcher [handler] builds for the events of [kc] (see ObserverModule). */
fun Module.registerDispatchers(kc: KClass<*>, handler: (Scope) -> Dispatcher) =
    ObserverModule.declareDefinitionFor(this, kc, handler)
