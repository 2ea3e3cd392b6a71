package tunnel

/**
 * The TUN interface the tun2socks bridge expects: DNS servers, interface addresses, routes and MTU.
 */
data class TunnelConfig(
    val dns: List<String>,
    val addresses: List<Route>,
    val routes: List<Route>,
    val mtu: Int,
)

/** An address with its prefix length, as an interface address or a route. */
data class Route(
    val address: String,
    val prefix: Int,
)

/** Outcome of the auth check through the running proxy. */
enum class ConnectResult {
    SUCCESS,
    AUTH_ERROR,
    NETWORK_ERROR,
}
