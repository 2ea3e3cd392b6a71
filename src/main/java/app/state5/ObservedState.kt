/*
 * Turns each value emitted by store.getState() into an ActionEvent, giving ObservedState its flow
 * of events.
 */
package app.state5

import app.connection.ConnectionStateProvider
import app.event.ActionEvent
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object ObservedState : AppState() {

    class ObservedStateFactory(
        private val store: ConnectionStateProvider
    ) : FlowProvider<Action> {

        override fun createFlow(action: Action): Flow<Any> {
            // A non-ObservedState action fails this cast with ClassCastException.
            return createFlow((action as ObservedState))
        }

        fun createFlow(action: ObservedState): Flow<Any> {
            // map is lazy, so getState's flow is only collected when the result is.
            return store.getState().map { result ->
                ActionEvent<Any>(result)
            }
        }
    }
}
