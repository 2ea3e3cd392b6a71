/*
 * Turns an AnalyticsAction into a cold flow that, on each collection, builds a tracking request
 * from the action's name and the injected tracker and tracks the event; the flow emits no values.
 */
package app.events

import analytics.AnalyticsRequest
import analytics.Event
import analytics.analyticsRequest
import event.BaseEvent
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tracking.AnalyticsTracker

class AnalyticsAction(
    val name: String,
    event: Event
) : BaseEvent(event), AppEventListener {
    class Loader(
        private val client: AnalyticsTracker
    ) : FlowProvider<Action> {
        private fun request(action: AnalyticsAction): AnalyticsRequest =
            analyticsRequest(action.name, client)

        fun buildFlow(action: AnalyticsAction): Flow<Any?> =
            flow {
                request(action).track(action.event)
            }

        /**
         * Accepts only AnalyticsAction; any other Action fails the cast with ClassCastException.
         */
        override fun createFlow(action: Action): Flow<Any?> =
            buildFlow(action as AnalyticsAction)
    }
}
