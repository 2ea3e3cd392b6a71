/*
 * Keeps the effective current connect mode as one hot shared flow. It combines the store's current
 * mode, extracted by a small wrapper flow, with the available-mode list from the source factory.
 * The result is shared in the given scope. Because sharing starts eagerly, upstream collection
 * begins when the object is built, and a replay of one gives late subscribers the latest mode.
 */
package app.connect.flow

import app.connectmode.ConnectMode
import app.connectmode.ConnectModeStoreState
import app.connectmode.DefaultConsent
import app.dispatch2.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn

class ConnectModeStateFlow(
    private val sourceFactory: ConnectModeSourceFactory,
    private val dispatcher: Dispatcher,
    scope: CoroutineScope,
) : ConnectModeStateProvider {
    /**
     * Nothing is emitted until both the store and the list have emitted. If the store holds a mode
     * that is missing from the list, subscribers see AUTO while the store keeps its own value.
     */
    private val sharedFlow: SharedFlow<ConnectMode> = combine(
        ConnectModeMapped(
            flow = dispatcher.dispatch(DefaultConsent.INSTANCE),
        ),
        sourceFactory.invoke(),
    ) { mode, list ->
        // Falls back to AUTO when the current mode is not among the available ones.
        if (mode in list) {
            mode
        } else {
            ConnectMode.AUTO
        }
    }.shareIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        replay = 1,
    )

    /**
     * Every call returns the same instance, so all callers share one upstream collection.
     */
    override fun invoke(): SharedFlow<ConnectMode> = sharedFlow

    private class ConnectModeMapped(
        private val flow: Flow<ConnectModeStoreState>,
    ) : Flow<ConnectMode> {
        override suspend fun collect(collector: FlowCollector<ConnectMode>) {
            flow.collect(ConnectModeMappedCollector(collector))
        }

        private class ConnectModeMappedCollector(
            private val collector: FlowCollector<ConnectMode>,
        ) : FlowCollector<ConnectModeStoreState> {
            override suspend fun emit(value: ConnectModeStoreState) {
                // Only currentMode is forwarded and repeats are not filtered, so any store update
                // makes the combine above emit again.
                collector.emit(value.currentMode)
            }
        }
    }
}
