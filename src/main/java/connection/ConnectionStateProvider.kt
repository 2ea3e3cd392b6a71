package connection

import app.vpn.state2.VpnState
import kotlinx.coroutines.flow.StateFlow

/**
 * The current VPN state and its changes.
 */
interface ConnectionStateProvider {
    fun getState(): StateFlow<VpnState>
}
