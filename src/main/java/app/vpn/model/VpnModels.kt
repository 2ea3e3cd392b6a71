package app.vpn.model

import app.vpn.state2.ServerLocation
import app.vpn.state2.VpnServer
import tunnel.TunnelConfig

/**
 * Connection data of one Super-protocol session, as the VPN service's start intent carries it.
 */
data class Track(
    val serverLocation: ServerLocation,
    val ip: String?,
    val port: Int,
    val token: String?,
    val password: String?,
) {
    /** The server connected through. */
    val server: VpnServer get() = serverLocation
}

/**
 * What the TUN interface is built from: its addresses, routes, DNS and MTU, and the apps allowed
 * through it (empty = every app).
 */
data class VpnConfig(
    val track: TunnelConfig,
    val allowedApps: List<String>,
)
