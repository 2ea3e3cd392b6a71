package app.state5

import app.event.EmptyEvent
import app.sync.Source
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

object IdleState : AppState() {

    /**
     * Provides the flow for [IdleState].
     *
     * @property flowSource Provides a flow of boolean values.
     */
    class IdleFlowFactory(
        private val flowSource: Source<Boolean>
    ) : FlowProvider<Action> {

        /**
         * Builds a flow that keeps only `false` values and maps each to [EmptyEvent].
         *
         * @param action The current application state.
         * @return A cold flow emitting [EmptyEvent] for every `false` value.
         */
        override fun createFlow(action: Action): Flow<Any> {
            // The cast throws ClassCastException if any action other than IdleState is passed in.
            return createFlow((action as IdleState))
        }

        fun createFlow(action: IdleState): Flow<Any> {
            // flowSource is invoked on every createFlow call, so each call returns a separate
            // flow; the action argument is unused.
            return flowSource()
                .filter { result -> result.not() } // Keeps false values only.
                .map(transform = {
                    EmptyEvent<Any>()
                })
        }
    }
}
