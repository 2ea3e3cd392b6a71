/*
 * Turns a checked VPN state into a one-time navigation event on MainViewState. The state picks the
 * event, which is wrapped through createThird in a fresh OneTimeEvent on navigate.
 */
package app.messages

import app.connect2.MainViewState
import app.events2.DispatchBuildersKt.createThird
import app.vpn.state2.VpnState
import flow.state.Message2
import flow.state.OneTimeEvent
import flow.state.Update
import flow.state.createUpdate
import vpnconnected.VpnConnectedEvent
import vpndisconnected.VpnDisconnectedEvent

data class OnVpnConnectionStateCheckedMsg(
        private val connectionState: VpnState
) : Message2<MainViewState> {
    override fun invoke(state: MainViewState): Update<MainViewState> {
        // Only the Connected subtype counts as connected; Disabled and every other state produce
        // VpnDisconnectedEvent.
        val vpnEvent = if (connectionState is VpnState.Connected) {
            VpnConnectedEvent
        } else {
            VpnDisconnectedEvent
        }

        return createUpdate(state.copy(navigate = OneTimeEvent(createThird(vpnEvent))))
    }
}
