package app.messages

import app.connect2.MainViewState
import app.events2.navigateEventOf
import app.vpn.state2.VpnState
import flow.state.Message2
import flow.state.Update
import flow.state.create
import flow.state.updateOf
import vpnconnected.VpnConnectedEvent
import vpndisconnected.VpnDisconnectedEvent

internal data class OnVpnConnectionStateCheckedMsg(
        private val connectionState: VpnState
) : Message2 {
    override fun invoke(state: MainViewState): Update {
        // Only Connected counts as connected; every other state, Disabled included, navigates as
        // disconnected.
        val vpnEvent = if (connectionState is VpnState.Connected) {
            VpnConnectedEvent
        } else {
            VpnDisconnectedEvent
        }

        return updateOf(state.copy(navigate = create(navigateEventOf(vpnEvent))))
    }
}
