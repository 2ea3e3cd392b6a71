package commands

import analytics.AnalyticsRequest

/**
 * The banner module's name for the analytics command (TypedCommand) and its handler.
 */
object AnalyticsCommand {
    fun Handler(request: AnalyticsRequest): TypedCommand.TypedCommandHandler = TypedCommand.TypedCommandHandler(request)
}
