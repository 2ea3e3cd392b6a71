package connection

import app.vpn.state2.VpnState

/**
 * The label of the connect button (and of the connection notification) for a VPN state.
 */
fun interface ActionNameMapper {
    operator fun invoke(state: VpnState): String
}
