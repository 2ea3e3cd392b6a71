package vpn

import tunnel.Route
import tunnel.TunnelConfig

/** DNS servers of the tunnel. */
val TunnelConfig.dnsServers: List<String> get() = dns

/** Prefix length of the address or route. */
val Route.prefixLength: Int get() = prefix
