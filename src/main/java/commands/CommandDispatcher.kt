/*
 * Routes each Command to the handler for its type and returns that handler's flow, so a caller
 * invokes the dispatcher like a function and collects the result.
 */
package commands

import commands.LoadAdUnitIdsCmd.LoadAdUnitIdsHandler
import commands.ObjectCommand.ObjectCommandHandler
import commands.OtherObjectCommand.OtherObjectCommandHandler
import commands.TypedCommand.TypedCommandHandler
import kotlinx.coroutines.flow.Flow

class CommandDispatcher(
    private val objectHandler: ObjectCommandHandler,
    private val loadAdUnitIdsHandler: LoadAdUnitIdsHandler,
    private val typedHandler: TypedCommandHandler,
    private val otherHandler: OtherObjectCommandHandler,
) : (Command) -> Flow<*> {

    /**
     * The when has no else branch, so each new Command subtype needs a branch here before this
     * compiles.
     */
    override operator fun invoke(command: Command): Flow<*> = when(command) {
        ObjectCommand -> objectHandler
        is LoadAdUnitIdsCmd -> loadAdUnitIdsHandler
        is TypedCommand -> typedHandler
        OtherObjectCommand -> otherHandler
    }.createFlow(command)

}
