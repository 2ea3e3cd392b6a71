package app.di

import app.country.detect.SessionFactory
import app.effects.Effect
import app.factories.SessionFactory as FactorySessionFactory
import app.inject.BeanDefinition
import app.inject.DefinitionRegistrar
import app.inject.Scope
import app.inject.dsl.module
import app.inject.instance.FactoryRegistration
import app.inject.module.ModuleBuilder
import app.inject.parameter.ParametersHolder
import app.inject.registry.ScopeRegistry
import app.inject.scope.ResolutionScope
import app.session.SessionStore
import app.pelrira.PelriRaCache

object CoreModule {

    /**
     * Effect, SessionFactory and SessionStore must all be resolvable from the requesting scope
     * when the factory is built.
     */
    fun createModule(): ModuleBuilder = module {

        // Factory definition for the session factory, registered in the root scope.
        val definition = PelriRaCache { scope: ResolutionScope, _: ParametersHolder ->
            FactorySessionFactory.create(
                scope.get(Effect::class, null, null),
                scope.get(SessionFactory::class, null, null),
                scope.get(SessionStore::class, null, null)
            )
        }
        val registration = FactoryRegistration(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                FactorySessionFactory::class,
                null,
                definition,
                Scope.Factory,
                emptyList()
            )
        )
        // The primary type is indexed before the registration is handed to the registrar.
        indexPrimaryType(registration)
        DefinitionRegistrar(this, registration)
    }
}
