package host

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64

/** A config host on this machine: answers every path with [config] (an InitResponse JSON), Base64-encoded as the hosts send it. */
fun serveConfig(config: String): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { exchange ->
        val body = Base64.getEncoder().encodeToString(config.toByteArray()).toByteArray()
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
    start()
}
