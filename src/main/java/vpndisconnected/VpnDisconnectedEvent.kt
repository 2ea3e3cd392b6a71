package vpndisconnected

import app.events2.Event

/**
 * The home screen's navigation once the VPN state is checked and found not connected.
 */
object VpnDisconnectedEvent : Event
