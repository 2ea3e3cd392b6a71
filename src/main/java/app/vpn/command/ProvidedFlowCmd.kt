/*
 * Singleton command whose handler turns every server value from the injected supplier into a
 * current-server-updated message.
 */
package app.vpn.command

import app.reducer.connection.OnCurrentServerUpdatedMsg
import app.vpn.state.FlowSupplier
import flow.state.FlowProvider
import flow.state.commandName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object ProvidedFlowCmd : AppCommand2 {
    
    override fun toString(): String = commandName()
    
    class ProvidedFlowHandler(
        private val flowProvider: FlowSupplier
    ) : FlowProvider<ProvidedFlowCmd> {
        
        override fun createFlow(command: ProvidedFlowCmd): Flow<Any> {
            // The supplier is invoked again on each createFlow call, and one message is emitted
            // per server value, in order.
            return flowProvider()
                .map { server ->
                    OnCurrentServerUpdatedMsg(server)
                }
        }
    }
}
