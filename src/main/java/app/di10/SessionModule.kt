/*
 * Registers a Koin factory that builds a new CoroutineViewModel on every request, using the
 * scope's SuspendPerformer and CoroutineScope.
 */
package app.di10

import app.remoteconfig.SuspendPerformer
import app.viewmodel.CoroutineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object SessionModule {
    fun createModule() = module {
        factory(definition = SessionControllerFactory::createController)
    }

    private object SessionControllerFactory {
        /**
         * Parameters are ignored, and both dependencies are looked up by type with no qualifier,
         * so each needs an unqualified definition.
         */
        fun createController(
            scope: Scope,
            parameters: ParametersHolder
        ) = CoroutineViewModel(
            scope.get(SuspendPerformer::class, null, null),
            scope.get(kotlinx.coroutines.CoroutineScope::class, null, null),
        )
    }

}
