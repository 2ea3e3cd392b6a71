package app.vpn.status

import app.outcome.NullResult

/**
 * Condition on the VPN connection: holds while the connection status is [status]. Written as
 * VpnStatus(<status>) in condition text, e.g. VpnStatus(Connected).
 */
data class VpnStatus(val status: VpnConnectionStatus) : NullResult()
