package app.jaltazo

import app.sync.SyncRequest

/**
 * Builds the Super (JaltaZo) engine config: remote server and credentials from the connection,
 * the local SOCKS listener on the picked port, the key file as TLS certificate.
 */
object JaltaZoMapper {

    fun toDto(config: SyncRequest): JaltaZoConfigDto {
        val track = config.track
        return JaltaZoConfigDto(
            remoteAddr = track.ip.orEmpty(),
            remotePort = track.port,
            password = listOfNotNull(track.password),
            token = track.token.orEmpty(),
            localAddr = "127.0.0.1",
            localPort = config.localPort,
            logLevel = 1,
            enable_ipv6 = false,
            ssl = SuperSsl(
                certPath = config.keyPath,
                verify = true,
                verifyHostname = false,
                cipher = "",
                cipherTls13 = "",
                alpn = listOf("h2", "http/1.1"),
                sni = "",
            ),
            tcp = SuperTcp(
                isNoDelay = true,
                isKeepAlive = true,
                isReusePort = false,
                isFastOpen = false,
                fastOpenQlen = 20,
            ),
            remoteServerRemark = track.serverLocation.countryName,
        )
    }
}
