package event

import analytics.AnalyticsRequest
import analytics.Event
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A command that carries one analytics [event]; its [Factory] tracks the event and emits nothing.
 */
open class BaseEvent(val event: Event) : Action {

    open class Factory(private val request: AnalyticsRequest) : FlowProvider<BaseEvent> {
        override fun createFlow(action: BaseEvent): Flow<Nothing> = flow {
            request.track(action.event)
        }
    }
}
