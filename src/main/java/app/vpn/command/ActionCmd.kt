/*
 * Singleton command whose handler runs the action use case each time its flow is collected.
 */
package app.vpn.command

import admob.ActionUseCase
import flow.state.FlowProvider
import flow.state.commandName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object ActionCmd : AppCommand2 {
    override fun toString(): String = commandName()
    
    class ActionHandler(private val action: ActionUseCase) : FlowProvider<ActionCmd> {
        
        // Emits nothing, so collectors see only completion or an exception from execute.
        override fun createFlow(cmd: ActionCmd): Flow<Any> = flow {
            action.execute()
        }
    }
}
