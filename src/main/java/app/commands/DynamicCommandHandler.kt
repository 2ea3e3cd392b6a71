package app.commands

import flow.state.Action
import flow.state.FlowProvider
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/** The command runner of dynamic content screens, under the name the DI modules bind it by. */
typealias CommandHandler = Commands

/**
 * One command class and the handler that builds the message flow of its commands (registered by
 * app.di.dynamic.singleton).
 */
class FlowBinding(val type: KClass<*>, val handler: FlowProvider<*>)

/**
 * Runs each command with the handler bound to its class; the first binding whose class matches
 * wins.
 */
class DynamicCommandHandler(private val bindings: List<FlowBinding>) : Commands {

    override fun invoke(command: Command): Flow<*> {
        val binding = bindings.firstOrNull { it.type.isInstance(command) }
            ?: throw IllegalArgumentException(
                "Command handler for $command is not available. Did you forget to register it?",
            )
        @Suppress("UNCHECKED_CAST")
        return (binding.handler as FlowProvider<Action>).createFlow(command)
    }
}
