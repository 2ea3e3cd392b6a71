/*
 * Mirrors ObjectCommand for OtherObjectRepository: a singleton command whose handler flow calls
 * fetchStatus on collection and finishes without emitting.
 */
package commands

import admob.OtherObjectRepository
import flow.state.Action
import flow.state.FlowProvider
import flow.state.commandName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object OtherObjectCommand : Command {
    override fun toString(): String {
        return commandName()
    }

    /** The handler of this command, in the form the banner module builds it. */
    fun Handler(repository: OtherObjectRepository): OtherObjectCommandHandler = OtherObjectCommandHandler(repository)

    class OtherObjectCommandHandler(
        private val repository: OtherObjectRepository,
    ) : FlowProvider<Action> {

        override fun createFlow(action: Action): Flow<*> {
            // Any Action other than OtherObjectCommand throws ClassCastException at this cast.
            action as OtherObjectCommand

            return collectStatus(action)
        }

        // Because the flow is typed Nothing it can emit nothing; every collection calls
        // fetchStatus again.
        fun collectStatus(command: OtherObjectCommand): Flow<*> = flow<Nothing> {
            repository.fetchStatus()
        }
    }
}
