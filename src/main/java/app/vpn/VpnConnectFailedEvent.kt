package app.vpn

/**
 * The event the connect flow sends once the network is up: it asks for the VPN consent, whose
 * answer comes back as OnVpnPrepareResultMsg.
 */
typealias VpnConnectFailedEvent = VpnPermissionRequest
