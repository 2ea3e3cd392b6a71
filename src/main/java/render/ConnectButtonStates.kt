package render

import app.vpn.state2.VpnState
import com.free.vpn.view.ConnectButton

/**
 * Shows the VPN state on the connect button (see app.ui.connect.applyState).
 */
fun ConnectButton.applyState(state: VpnState) = app.ui.connect.applyState(this, state)
