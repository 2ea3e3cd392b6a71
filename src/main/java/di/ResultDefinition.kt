/*
 * Builds the StateSource through the create extension on StateSource.INSTANCE, passing the
 * ConnectivityFlow single from the scope; params is ignored.
 */
package di

import app.network.ConnectivityFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.create
import app.state.source.StateSource

internal object ResultDefinition {

    fun create(scope: Scope, params: ParametersHolder): StateSource {
        return StateSource.INSTANCE.create(
            connectivity = scope.get<ConnectivityFlow>()
        )
    }
}
