package vpndisconnected

import app.events2.TypedEvent

/**
 * The home screen's navigation once the VPN state is checked and found not connected: its dialog
 * answers whether to connect.
 */
object VpnDisconnectedEvent : TypedEvent
