/*
 * Pairs the current connect mode with the available modes into a ConnectModeState; once both flows
 * have emitted, it re-emits whenever either one emits.
 */
package app.connect.flow

import app.connectmode.ConnectModeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ConnectModeCombiner(
    private val sourceFactory: ConnectModeSourceFactory,
    private val stateProvider: ConnectModeStateProvider,
) : ConnectModeFlowProvider {

    override fun invoke(): Flow<ConnectModeState> = combine(
        stateProvider.invoke(),
        sourceFactory.invoke(),
        ::ConnectModeState,
    )
}
