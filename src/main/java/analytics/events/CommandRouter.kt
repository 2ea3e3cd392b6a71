/*
 * Maps each Command to the FlowProvider injected for its kind and returns the Flow<Action> that
 * provider builds from that command.
 */
package analytics.events

import kotlinx.coroutines.flow.Flow
import flow.state.Action
import flow.state.FlowProvider

public class CommandRouter(
    private val noOpHandler: NoOpCommand.CommandHandler,
    private val logEventHandler: LogAnalyticsEventCmd.LogAnalyticsEventCmdFactory
) : (Command) -> Flow<Action> {
    override operator fun invoke(c: Command): Flow<Action> {
        val handler: FlowProvider<*> = when (c) {
            NoOpCommand -> noOpHandler
            is LogAnalyticsEventCmd -> logEventHandler
        }
        // The star-projected provider must be cast to accept Command before createFlow can be
        // called, and its result is then cast to Flow<Action>.
        @Suppress("UNCHECKED_CAST")
        return (handler as FlowProvider<Command>).createFlow(c) as Flow<Action>
    }
}
