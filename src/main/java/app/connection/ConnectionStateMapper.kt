/*
 * Maps VPN-layer states to the status used for connection display.
 */
package app.connection

import app.vpn.state2.VpnState
import app.vpn.status.VpnConnectionStatus

fun toConnectionState(state: VpnState): VpnConnectionStatus {
    // There is no else branch, so each new VpnState case needs a mapping here.
    return when (state) {
        is VpnState.Connected -> VpnConnectionStatus.Connected
        // Disconnected maps to Loading; Disabled is what maps to Disconnected.
        VpnState.Disconnected -> VpnConnectionStatus.Loading
        VpnState.Connecting -> VpnConnectionStatus.Connecting
        is VpnState.Disabled -> VpnConnectionStatus.Disconnected
        VpnState.Disconnecting -> VpnConnectionStatus.Disconnecting
    }
}
