/*
 * Dispatches each Command to the FlowProvider matching its type, or its identity for the object
 * commands, and returns the flow that provider builds. The router is itself a (Command) -> Flow
 * function, so callers invoke it directly.
 */
package app.command

import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow

/**
 * Routes each [Command] to the handler that produces its flow.
 */
class CommandRouter(
    private val builder: TracedSpan.Builder,
    private val loadFactory: LoadScreenHandler.Factory,
    private val cacheHandler: GetFullScreenNativeAdFromCacheCmd.GetFullScreenNativeAdFromCacheHandler,
    private val observeFactory: ObserveScreenHandler.Factory

) : (Command) -> Flow<Any?> {

    override fun invoke(command: Command): Flow<Any?> {
        @Suppress("UNCHECKED_CAST")
        val commandHandler = when (command) {
            is TracedSpan -> builder
            LoadScreenHandler -> loadFactory
            is GetFullScreenNativeAdFromCacheCmd -> cacheHandler
            ObserveScreenHandler -> observeFactory
        } as FlowProvider<Command>
        return commandHandler.createFlow(command)
    }
}
