/*
 * Registers five definitions: four factories, three of them wrapped in PelriRaCache, and one
 * single. Resolving a FlowProvider builds a StateSource, which needs the ConnectivityFlow, which
 * in turn needs a NetworkStateChecker.
 */
package di

import app.pelrira.PelriRaCache
import config.ConfigSource
import org.koin.core.module.Module
import flow.FlowProvider
import app.state.source.StateSource

internal object ModuleBuilder {

    fun configure(builder: Module) {
        // Needs a Json binding, which this module does not declare.
        builder.factory<ConfigSource>(definition = PelriRaCache { scope, params ->
            ScriptEngineDefinition.create(
                scope = scope,
                params = params
            )
        })
        // Declared single, so every StateSource shares one ConnectivityFlow, and the factory
        // checker below is fetched only once for it.
        builder.single { params ->
            ConfigDefinition.create(
                scope = this,
                params = params
            )
        }
        builder.factory { params ->
            SettingsDefinition.create(
                scope = this,
                params = params
            )
        }
        builder.factory<StateSource>(definition = PelriRaCache { scope, params ->
            ResultDefinition.create(
                scope = scope,
                params = params
            )
        })
        builder.factory<FlowProvider>(definition = PelriRaCache { scope, params ->
            StateDefinition.create(
                scope = scope,
                params = params
            )
        })
    }
}
