/*
 * Turns the store state that the dispatcher emits for DefaultConsent into a stream of available
 * connect-mode lists. Each list is passed through requireMatchingOption with the settings source.
 * The nested Flow and FlowCollector classes work like a map operator, and each collection of the
 * returned flow starts its own collection of the dispatched flow.
 */
package app.connect.flow

import app.connectmode.ConnectMode
import app.connectmode.ConnectModeStoreState
import app.connectmode.DefaultConsent
import app.content.FlowSource
import app.dispatch2.Dispatcher
import app.semantics.flow.requireMatchingOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectModeFlowSource(
    private val settings: FlowSource,
    private val dispatcher: Dispatcher,
) : ConnectModeSourceFactory {

    /**
     * dispatch runs when invoke is called, not when the flow is collected, and each call returns a
     * new wrapper.
     */
    override fun invoke(): Flow<List<ConnectMode>> = ConnectModeFlow(
        flow = dispatcher.dispatch(DefaultConsent.INSTANCE),
    )

    private inner class ConnectModeFlow(
        private val flow: Flow<ConnectModeStoreState>,
    ) : Flow<List<ConnectMode>> {
        override suspend fun collect(collector: FlowCollector<List<ConnectMode>>) {
            flow.collect(ConnectModeCollector(collector))
        }

        private inner class ConnectModeCollector(
            private val collector: FlowCollector<List<ConnectMode>>,
        ) : FlowCollector<ConnectModeStoreState> {
            /**
             * This runs once per store state, and every store emission produces exactly one list
             * emission, even when the list has not changed.
             */
            override suspend fun emit(value: ConnectModeStoreState) {
                val list = value.connectModes
                val result = list.requireMatchingOption(settings = settings)
                collector.emit(value = result)
            }
        }
    }
}
