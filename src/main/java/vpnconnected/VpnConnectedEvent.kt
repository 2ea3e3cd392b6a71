package vpnconnected

import app.events2.Event

/**
 * The home screen's navigation once the VPN state is checked and found connected.
 */
object VpnConnectedEvent : Event
