package app.vpn.command

import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Base class for application-specific domain commands.
 */
sealed class AppCommand : AppCommand2 {

    object PlaceholderHandler : FlowProvider<Action> {
        /**
         * The cast throws ClassCastException if given any action that is not an AppCommand.
         */
        override fun createFlow(action: Action) = handle(action as AppCommand)

        // AppCommand has no concrete subclasses, so this flow has nothing to emit.
        fun handle(cmd: AppCommand): Flow<Action2> = flow {
        }
    }
}
