package di.events

import app.events2.Dispatcher
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.scope.Scope

/**
 * Registers the dispatcher that opens the fragment of the screen event [kc]; the same as
 * [ObserverModule.declareDefinitionFor] on this module.
 */
fun Module.initFragmentModule(kc: KClass<*>, handler: (Scope) -> Dispatcher) =
    ObserverModule.declareDefinitionFor(this, kc, handler)
