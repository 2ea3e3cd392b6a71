/*
 * Turns a LogAnalyticsEventCmd into a cold flow whose only work is a side effect. On collection it
 * builds an analytics request from the screen name and tracker, then tracks the command's event.
 * Being Flow<Nothing>, it completes without emitting.
 */
package app.commands

import analytics.AnalyticsRequest
import tracking.AnalyticsTracker
import analytics.analyticsRequest
import analytics.Event
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class LogAnalyticsEventCmd(val screenName: String, val event: Event) : Command {
    class LogAnalyticsEventHandler(private val key: AnalyticsTracker) : FlowProvider<Action> {

        override fun createFlow(action: Action): Flow<Nothing> {
            // Any action other than LogAnalyticsEventCmd fails this cast.
            return trackEvent(action as LogAnalyticsEventCmd)
        }

        private fun toRequest(command: LogAnalyticsEventCmd): AnalyticsRequest {
            return analyticsRequest(command.screenName, key)
        }

        fun trackEvent(command: LogAnalyticsEventCmd): Flow<Nothing> {
            // Nothing is tracked until a collector subscribes.
            return flow {
                toRequest(command).track(command.event)
            }
        }
    }
}
