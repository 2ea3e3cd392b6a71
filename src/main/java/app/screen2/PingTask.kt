package app.screen2

import analytics.AnalyticsRequest
import analytics.Event
import flow.state.FlowProvider
import flow.state.Msgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Sends one splash analytics event; it brings no message back to the store.
 */
class PingTask(val event: Event) : Tracker {

    override fun toString(): String = Msgs.commandName(this)

    class PingTaskFactory(
        private val request: AnalyticsRequest
    ) : FlowProvider<PingTask> {

        override fun createFlow(action: PingTask): Flow<Any> = flow {
            request.track(action.event)
        }
    }
}
