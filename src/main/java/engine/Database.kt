package engine

import tunnel.ConnectResult
import tunnel.TunnelConfig

/**
 * The tun2socks bridge: carries the TUN descriptor's traffic to the local SOCKS proxy on [start]'s
 * port, describes the TUN it wants, and checks the auth through the proxy.
 */
interface Database {
    suspend fun start(tunFd: Int, port: Int): Result<Unit>

    suspend fun stop(): Result<Unit>

    fun buildConfig(): TunnelConfig

    suspend fun checkAuth(): ConnectResult
}
