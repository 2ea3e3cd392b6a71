/*
 * Tracks regular, VIP and connected servers, each blank by default, and VIP use.
 */
package app.server2

data class ServerSettingsState(
    val regularServer: Server = Server.empty,
    val vipServer: Server = Server.empty,
    val connectedServer: Server = Server.empty,
    val isUsingVipServer: Boolean = false
)
