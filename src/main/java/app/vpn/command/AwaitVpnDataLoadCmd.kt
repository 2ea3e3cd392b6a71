/*
 * Suspends until the loader state reports VPN data as loaded, then emits a message that carries
 * the pending loading operation back as an action.
 */
package app.vpn.command

import app.connect2.ConnectState
import app.loader.StateHolder
import app.loaderstate.LoaderState
import app.reducer.connection.OnVpnDataLoadedMsg
import app.vpnstate.isVpnDataLoaded
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Command to wait until VPN state is loaded.
 */
data class AwaitVpnDataLoadCmd(
    val operation: ConnectState.Active.Loading
) : AppCommand2 {

    class AwaitVpnDataLoadHandler(
        private val repository: StateHolder
    ) : FlowProvider<Action> {
        override fun createFlow(action: Action) = handle(action as AwaitVpnDataLoadCmd)

        fun handle(cmd: AwaitVpnDataLoadCmd): Flow<Action2> = flow {
            val state = repository.state
            // first suspends until a matching state arrives and then stops collecting; the cast
            // throws if the holder's state is not a LoaderState.
            state.first { (it as LoaderState).isVpnDataLoaded() }
            emit(OnVpnDataLoadedMsg(cmd.operation))
        }
    }
}
