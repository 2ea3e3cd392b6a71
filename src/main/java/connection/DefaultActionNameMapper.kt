package connection

import app.vpn.state2.VpnState
import garmerio.free.vpn.unblock.proxy.R
import network.NetworkServiceBinder

/**
 * Names each VPN state with its label text, read through [networkServiceBinder]. A disabled VPN
 * (no engine running) reads as disconnected.
 */
class DefaultActionNameMapper(
    private val networkServiceBinder: NetworkServiceBinder,
) : ActionNameMapper {
    override fun invoke(state: VpnState): String = networkServiceBinder.getString(
        when (state) {
            is VpnState.Connecting -> R.string.vpn_state_connecting
            is VpnState.Connected -> R.string.vpn_state_connected
            is VpnState.Disconnecting -> R.string.vpn_state_disconnecting
            is VpnState.Disconnected, is VpnState.Disabled -> R.string.vpn_state_disconnected
        }
    )
}
