/*
 * Builds the FlowProvider through the create extension on FlowProvider.FACTORY, so resolving it
 * also resolves a StateSource.
 */
package di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import flow.FlowProvider
import provider.create
import app.state.source.StateSource

internal object StateDefinition {

    @Suppress("UNUSED_PARAMETER")
    fun create(scope: Scope, params: ParametersHolder): FlowProvider {
        return FlowProvider.FACTORY.create(
            dataSource = scope.get<StateSource>()
        )
    }
}
