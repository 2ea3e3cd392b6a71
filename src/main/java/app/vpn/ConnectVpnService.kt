/*
 * Event carrying the auth token and target Server for a VPN connection.
 */
package app.vpn

import app.events2.Event
import app.server2.Server

data class ConnectVpnService(
    val authToken: String,
    val server: Server,
) : Event
