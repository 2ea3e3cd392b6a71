/*
 * Event for stopping the VPN, of type DISCONNECT unless INTERRUPT is given.
 */
package app.vpn

import app.events2.Event

data class DisconnectVpnService(val type: DisconnectType = DisconnectType.DISCONNECT) : Event {
    enum class DisconnectType { DISCONNECT, INTERRUPT }
}
