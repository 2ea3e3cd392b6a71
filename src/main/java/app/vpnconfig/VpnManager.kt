/*
 * Drives a tun2socks bridge that feeds a TUN file descriptor into a local SOCKS5 proxy, supplies
 * the tunnel's addresses, routes and DNS, and checks authorisation through that proxy. start
 * stores the proxy port that checkAuth reuses, so checkAuth relies on an earlier start; failures
 * are logged, not thrown.
 */
package app.vpnconfig

import app.result.flatten
import app.result.runCatchingSuspend
import app.vpnconfig.ResultLogger2.reportResult
import engine.Database
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import logging.LogContext
import logging.LogLevel
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix
import logging.log
import tun2socks.Tun2socks
import tun2socks.Tun2socksStartOptions
import tunnel.ConnectResult
import tunnel.Route
import tunnel.TunnelConfig
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL

class VpnManager(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : Database {
    /**
     * Stays 0 until start runs; checkAuth connects to whatever port is stored here.
     */
    private var socksPort = 0
    override suspend fun stop(): Result<Unit> = runCatchingSuspend(dispatcher) { Tun2socks.stop() }.reportResult()
    override suspend fun start(tunFd: Int, port: Int): Result<Unit> {
        return runCatchingSuspend(dispatcher) {
            val proxy = "127.0.0.1:$port"
            val config = Tun2socksStartOptions().apply {
                this.tunFd = tunFd.toLong()
                socks5Server = proxy
                enableIPv6 = false
                allowLan = false
                mtu = 1500L
                fakeIPRange = ""
            }
            // Stored before Tun2socks.start runs, so the port is kept even if starting fails.
            socksPort = port
            Tun2socks.setLoglevel("error")
            Tun2socks.start(config)

        }.map {
            // A return value of -1 counts as a failed start; any other value counts as success.
            if (it == -1L) {
                Result.failure<Unit>(InterruptedException("can not start the supper proxy"))
            } else {
                Result.success(Unit)
            }
        }.flatten().onFailure {
            // Any failure, including the -1 case, tears the bridge down; stop logs its own
            // failure, and its result is ignored here.
            stop()
        }.reportResult()
    }

    override fun buildConfig() = TunnelConfig(
        dns = listOf("8.8.8.8", "8.8.4.4", "1.1.1.1", "1.0.0.1"),
        addresses = listOf(Route(address = "172.19.0.1", prefix = 30)),
        routes = listOf(Route(address = "0.0.0.0", prefix = 0)),
        mtu = 1500
    )

    // Asks the local endpoint through the SOCKS proxy whether the session is authorised ("true").
    override suspend fun checkAuth(): ConnectResult {
        return runCatchingSuspend(dispatcher) {
            val proxy = Proxy(
                Proxy.Type.SOCKS,
                InetSocketAddress(
                    "127.0.0.1",
                    socksPort
                )
            )
            val url = URL("http://127.0.0.1:10081/whoami.txt")
            val connection = url.openConnection(proxy)
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.connect()
            val res = connection.getInputStream().use {
                it.bufferedReader().use { reader ->
                    reader.readText()
                }
            }
            // Surrounding whitespace is trimmed; any other body means an auth error.
            if (res.trim() == "true") {
                ConnectResult.SUCCESS
            } else {
                ConnectResult.AUTH_ERROR
            }

        }.getOrElse { failure ->
            val context = LogTags.messageWithThrowable({ _: LogContext -> null }, failure)
            // Any exception, such as a 10-second timeout or a refused connection, is logged and
            // returns NETWORK_ERROR instead of AUTH_ERROR.
            val logger = Logger2.current()
            if (logger.isLoggable(LogLevel.ERROR)) {
                val tag = LogTags.getClassTag(this)
                logger.log(LogLevel.ERROR, MessagePrefix.NoPrefix.prefixMessage(tag), context(logger.context))
            }
            ConnectResult.NETWORK_ERROR
        }
    }
}
