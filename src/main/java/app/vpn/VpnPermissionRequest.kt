package app.vpn

import app.events2.TypedEvent

/**
 * Asks for the VPN consent (VpnPermissionHandler); the answer comes back as a [State].
 */
object VpnPermissionRequest : TypedEvent {
    enum class State {
        PREPARED,
        CANCELED,
        NOT_AVAILABLE_LOCKED,
        NOT_AVAILABLE_OTHER,
    }
}
