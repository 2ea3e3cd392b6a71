/*
 * Serializable VPN connection states; kotlinx encodes each one by its constant name.
 */
package app.vpn.status

import kotlinx.serialization.Serializable

@Serializable
enum class VpnConnectionStatus {
    Loading,
    Connected,
    Disconnected,
    Connecting,
    Disconnecting
}
