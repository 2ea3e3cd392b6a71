/*
 * Command carrying a data-collection connect state; its handler loads the auth token and one
 * provider value, then emits a success or error message tagged with that state.
 */
package app.vpn.command

import app.connect2.ConnectState
import app.reducer.connection.OnConnectionDataLoadedMsg
import app.reducer.connection.OnVpnInitializationErrorMsg
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import logging.AppLog
import user.Logger2
import storage.DataStore

data class ObtainConnectionDataCmd(
    val operation: ConnectState.Active.DataCollection
) : AppCommand2 {
    
    class ObtainConnectionDataHandler(
        private val store: DataStore,
        private val provider: Logger2
    ) : FlowProvider<ObtainConnectionDataCmd> {
        
        override fun createFlow(cmd: ObtainConnectionDataCmd): Flow<Any> = flow {
            // Success suspends until the provider flow's first value (first throws if that flow
            // ends empty) and emits the loaded message; failure logs the error and emits only the
            // operation.
            store.fetchAuthToken().fold(
                onSuccess = { token ->
                    val data = provider().first()
                    emit(OnConnectionDataLoadedMsg(token, cmd.operation, data))
                },
                onFailure = { 
                    AppLog.error(it)
                    
                    emit(OnVpnInitializationErrorMsg(cmd.operation))
                }
            )
        }
    }
}
