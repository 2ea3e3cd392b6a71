/*
 * Handles a network-check result that must arrive while the operation is Stopped. Any other
 * operation leaves the state unchanged and reports an illegal state.
 */
package app.reducer.connection

import app.connect2.ConnectState
import app.connect2.ConnectViewState
import app.vpn.VpnConnectFailedEvent
import app.layouts.DialogStrings
import app.toast2.ToastScreen
import app.events2.DispatchBuildersKt.createThird
import flow.state.Message2
import flow.state.Update
import flow.state.createUpdate

data class OnNetworkConnectedBeforeVpnConnectionResultMsg(private val isConnected: Boolean) : Message2<ConnectViewState> {

    override fun invoke(c: ConnectViewState): Update<ConnectViewState> {
        return ReducerUtils.expectState(c, ConnectState.Active.Stopped.instance) {
            createUpdate(
                if (isConnected) {
                    ReducerUtils.withCommand(
                        c.copy(
                            operation = ConnectState.Active.Failed.instance
                        ),
                        createThird(VpnConnectFailedEvent)
                    )
                } else {
                    ReducerUtils.withCommand(
                        c.copy(
                            operation = ConnectState.Ready.INSTANCE
                        ),
                        createThird(ToastScreen(DialogStrings.noConnection))
                    )
                }
            )
        }
    }
}
