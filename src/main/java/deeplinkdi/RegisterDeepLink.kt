package deeplinkdi

import app.events2.Dispatcher
import app.events2.Event
import app.routing.declareDefinition
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Registers in this module, under [qualifier], the route [definition] builds for the deep links of
 * [clazz] that [condition] accepts.
 */
fun <E : Event> Module.registerDeepLink(
    qualifier: Qualifier,
    clazz: KClass<E>,
    condition: (E) -> Boolean,
    definition: (Scope) -> Dispatcher,
) = declareDefinition(this, qualifier, clazz, condition, definition)
