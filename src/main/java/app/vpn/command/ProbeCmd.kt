/*
 * Singleton command whose handler runs the probe use case each time its flow is collected.
 */
package app.vpn.command

import admob.ProbeUseCase
import flow.state.FlowProvider
import flow.state.commandName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object ProbeCmd : AppCommand2 {
    override fun toString(): String = commandName()
    
    class ProbeHandler(private val useCase: ProbeUseCase) : FlowProvider<ProbeCmd> {
        
        // Emits nothing, so collectors see only completion or an exception from execute.
        override fun createFlow(cmd: ProbeCmd): Flow<Any> = flow {
            useCase.execute()
        }
    }
}
