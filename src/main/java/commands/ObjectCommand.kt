/*
 * Defines a singleton command whose handler, when its flow is collected, calls the repository's
 * fetchStatus and then completes.
 */
package commands

import admob.ObjectRepository
import flow.state.Action
import flow.state.FlowProvider
import flow.state.commandName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object ObjectCommand : Command {
    override fun toString(): String {
        return commandName()
    }

    /** The handler of this command, in the form the banner module builds it. */
    fun Handler(repository: ObjectRepository): ObjectCommandHandler = ObjectCommandHandler(repository)

    class ObjectCommandHandler(
        private val repository: ObjectRepository,
    ) : FlowProvider<Action> {

        override fun createFlow(action: Action): Flow<*> {
            // Precondition: only ObjectCommand is accepted; any other Action throws
            // ClassCastException at this cast.
            action as ObjectCommand
            return collectStatus(action)
        }

        // The flow is typed Nothing, so it emits no values; each collection just runs fetchStatus
        // once.
        fun collectStatus(command: ObjectCommand): Flow<*> = flow<Nothing> {
            repository.fetchStatus()

        }

    }
}
