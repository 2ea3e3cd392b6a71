/*
 * Holds a ConnectMode together with a handler that turns the command into a flow. That flow wraps
 * the mode in a ConnectModeChange and saves it to ConnectModeRepository under
 * DefaultConsent.INSTANCE. It emits no values, and the save runs only when the flow is collected.
 */
package app.vpn.command

import app.connectmode.ConnectMode
import app.connectmode.DefaultConsent
import app.connectmode2.ConnectModeChange
import app.dispatch2.ConnectModeRepository
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class UpdateCurrentConnectModeCmd(val connectMode: ConnectMode) : AppCommand2 {

    class UpdateCurrentConnectModeHandler(
        private val repository: ConnectModeRepository
    ) : FlowProvider<Action> {

        /**
         * The cast throws if any action other than this command is passed.
         */
        override fun createFlow(action: Action): Flow<Nothing> =
            updateConnectMode(action as UpdateCurrentConnectModeCmd)

        fun updateConnectMode(cmd: UpdateCurrentConnectModeCmd): Flow<Nothing> = flow {
            val change = ConnectModeChange(cmd.connectMode)
            repository.save(DefaultConsent.INSTANCE, change)
        }

    }

}
