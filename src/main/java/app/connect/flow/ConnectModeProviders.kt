/*
 * Three function-like interfaces chain into one pipeline. The source factory yields the available
 * modes. The state provider builds the current mode from that source, using the dispatcher and
 * scope. The flow provider combines source and state. Each companion create hides its implementing
 * class, so callers must build them in that order.
 */
package app.connect.flow

import app.connectmode.ConnectMode
import app.connectmode.ConnectModeState
import app.content.FlowSource
import app.dispatch2.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The connect modes available to the user.
 */
interface ConnectModeSourceFactory {
    operator fun invoke(): Flow<List<ConnectMode>>

    companion object {
        fun create(settings: FlowSource, dispatcher: Dispatcher): ConnectModeSourceFactory =
            ConnectModeFlowSource(settings, dispatcher)
    }
}

/**
 * The current connect mode, falling back to AUTO.
 */
interface ConnectModeStateProvider {
    /**
     * A SharedFlow, so all collectors observe the same emissions rather than each starting its
     * own.
     */
    operator fun invoke(): SharedFlow<ConnectMode>

    companion object {
        fun create(
            sourceFactory: ConnectModeSourceFactory,
            dispatcher: Dispatcher,
            scope: CoroutineScope,
        ): ConnectModeStateProvider = ConnectModeStateFlow(sourceFactory, dispatcher, scope)
    }
}

/**
 * The current connect mode together with the available ones.
 */
interface ConnectModeFlowProvider {
    operator fun invoke(): Flow<ConnectModeState>

    companion object {
        fun create(
            sourceFactory: ConnectModeSourceFactory,
            stateProvider: ConnectModeStateProvider,
        ): ConnectModeFlowProvider = ConnectModeCombiner(sourceFactory, stateProvider)
    }
}
