package vpn

import app.vpn.model.VpnConfig

/**
 * The VPN service side of a Super-protocol session: the TUN interface and the service itself.
 */
interface VpnSession {
    /** Establishes the TUN interface; gives its file descriptor. */
    fun load(config: VpnConfig): Result<Int>

    /** Keeps the socket out of the tunnel. */
    fun setState(socket: Int)

    /** Closes the TUN interface. */
    fun stop(): Result<Unit>

    /** Ends the VPN service. */
    fun dismiss()
}
