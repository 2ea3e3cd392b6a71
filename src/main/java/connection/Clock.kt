package connection

import app.vpn.state2.VpnState

/**
 * Takes the VPN state that the engines report; ConnectionStateHolder publishes it.
 */
interface Clock {
    fun update(state: VpnState)
}
