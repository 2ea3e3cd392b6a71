/*
 * Shows a VpnState on a ConnectButton by calling the one display method that matches it; Connected
 * and Disabled are matched by type, the other three by equality.
 */
package app.ui.connect

import app.vpn.state2.VpnState
import com.free.vpn.view.ConnectButton

fun applyState(button: ConnectButton, state: VpnState) {
    when (state) {
        is VpnState.Connected -> button.showConnected()
        VpnState.Connecting -> button.showConnecting()
        is VpnState.Disabled -> button.showDisabled()
        VpnState.Disconnecting -> button.showDisconnecting()
        VpnState.Disconnected -> button.showDisconnected()
    }
}
