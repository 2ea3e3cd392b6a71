package commands

import analytics.AnalyticsRequest
import analytics.Event
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Logs one analytics [event] through the screen's AnalyticsRequest; the banner messages send it as
 * LogAnalyticsEventCommand.
 */
data class TypedCommand(val event: Event) : Command {

    class TypedCommandHandler(
        private val request: AnalyticsRequest,
    ) : FlowProvider<Action> {

        override fun createFlow(action: Action): Flow<*> {
            // The dispatcher routes only TypedCommand here; any other action throws ClassCastException.
            action as TypedCommand
            return trackEvent(action)
        }

        /**
         * Emits nothing; each collection tracks the event once.
         */
        fun trackEvent(command: TypedCommand): Flow<Nothing> = flow {
            request.track(command.event)
        }
    }
}

typealias LogAnalyticsEventCommand = TypedCommand
