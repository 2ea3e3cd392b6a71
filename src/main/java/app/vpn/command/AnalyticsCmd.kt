package app.vpn.command

import analytics.AnalyticsRequest
import analytics.Event
import flow.state.FlowProvider
import flow.state.ParallelCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Sends one analytics event of the connect screen.
 */
data class AnalyticsCmd(val event: Event) : AppCommand2, ParallelCommand {

    /**
     * Tracks the event through the screen's request; emits nothing.
     */
    class AnalyticsCmdHandler(private val request: AnalyticsRequest) : FlowProvider<AnalyticsCmd> {
        override fun createFlow(cmd: AnalyticsCmd): Flow<Any> = flow {
            request.track(cmd.event)
        }
    }
}
