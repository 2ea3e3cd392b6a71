/*
 * Builds a Koin module with one factory definition that creates the aliased FactorySessionFactory
 * through its create method, passing the Effect, SessionFactory and SessionStore instances
 * resolved from the requesting scope.
 */
package app.di

import app.session.SessionFactory
import app.effects.Effect
import app.country.detect.SessionFactory as FactorySessionFactory
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.session.SessionStore
import app.pelrira.PelriRaCache

object CoreModule {

    fun createModule(): Module = module {

        // Factory definition for the session factory, registered in the root scope.
        val definition = PelriRaCache { scope: Scope, _: ParametersHolder ->
            FactorySessionFactory.create(
                scope.get(Effect::class, null, null),
                scope.get(SessionFactory::class, null, null),
                scope.get(SessionStore::class, null, null)
            )
        }
        // Registering with factory, not single, makes Koin run the lambda on every resolution, so
        // each injection gets a new instance.
        factory(definition = definition as Definition<FactorySessionFactory>)
    }
}
