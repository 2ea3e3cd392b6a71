/*
 * Follows the current server from the database provider, switches to that server's event flow, and
 * turns every event into the same connection handler object.
 */
package app.vpn.command

import app.reducer.connection.ConnectHandler
import app.vpn.state.DatabaseProvider
import flow.state.EventFlows
import flow.state.FlowProvider
import flow.state.commandName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

object LoadFlowCmd : AppCommand2 {
    override fun toString(): String = commandName()
    
    class LoadFlowHandler(
        private val source: DatabaseProvider
    ) : FlowProvider<LoadFlowCmd> {
        
        override fun createFlow(cmd: LoadFlowCmd): Flow<Any> {
            // Each new server value cancels the previous event collection.
            return source.serverFlow()
                .transformLatest { server ->
                    emitAll(EventFlows.eventFlow(server))
                }
                .map { 
                    // Event contents are dropped, so each event arrives downstream as a bare
                    // signal carrying ConnectHandler.INSTANCE, not data.
                    ConnectHandler.INSTANCE
                }
        }
    }
}
