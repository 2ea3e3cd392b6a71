/*
 * Singleton command whose handler relays connection state from the provider, wrapping each state
 * in a connection-state-updated message.
 */
package app.vpn.command

import app.reducer.connection.OnConnectionStateUpdatedMsg
import flow.state.FlowProvider
import flow.state.commandName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import connection.ConnectionStateProvider

object StateFlowCmd : AppCommand2 {
    
    override fun toString(): String = commandName()
    
    class StateFlowHandler(
        private val stateHolder: ConnectionStateProvider
    ) : FlowProvider<StateFlowCmd> {
        
        override fun createFlow(cmd: StateFlowCmd): Flow<Any> {
            // One message per state value, in getState's order; the flow ends only when getState's
            // flow ends.
            return stateHolder.getState()
                .map { state ->
                    OnConnectionStateUpdatedMsg(state)
                }
        }
    }
}
