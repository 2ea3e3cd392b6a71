/*
 * Builds a Koin module whose declaration block, ModuleConfigurator, asks ObserverModule to
 * register a definition keyed by NoOpAction. ServiceDefinitionFactory supplies that definition,
 * and each call to it builds a Dispatcher through createSimple with a new SimpleEventSource.
 */
package app.di5

import app.events2.Dispatcher
import app.eventsource.SimpleEventSource
import app.misc.NoOpAction
import di.events.ObserverModule
import event.dispatch.createSimple
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

object AppModules {
    fun createModule(): Module {
        return module(
            moduleDeclaration = ModuleConfigurator
        )
    }

    object ModuleConfigurator : (Module) -> Unit {
        override fun invoke(builder: Module) {
            ObserverModule.declareDefinitionFor(
                builder,
                NoOpAction::class,
                ServiceDefinitionFactory
            )
        }
    }

    object ServiceDefinitionFactory : (Scope) -> Dispatcher {
        override fun invoke(scope: Scope): Dispatcher {
            // The scope argument is unused, so resolved instances share no event source with other
            // definitions.
            return createSimple(
                SimpleEventSource()
            )
        }
    }
}
