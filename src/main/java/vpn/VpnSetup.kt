/*
 * Builds an Android VPN tunnel from a config and reads a connection track from intent extras.
 * establishTunnel feeds allowed apps, MTU, addresses, routes and DNS servers into one
 * VpnService.Builder, while buildConfig logs the parsed track at debug level before returning it.
 */
package vpn

import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import app.vpn.model.Track
import app.vpn.model.VpnConfig
import app.vpn.state2.ServerLocation
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

/**
 * runCatching turns any throw, including a null establish result, into Result.failure.
 */
fun establishTunnel(service: VpnService, config: VpnConfig): Result<ParcelFileDescriptor> = runCatching {
    val builder = service.Builder()

    config.allowedApps.forEach { allowedApp ->
        try {
            // An unknown package is logged and skipped, so the remaining apps and the tunnel still
            // proceed.
            builder.addAllowedApplication(allowedApp)
        } catch (e: PackageManager.NameNotFoundException) {
            val level = LogLevel.ERROR
            val tags = MessagePrefix.NoPrefix
            val message = LogTags.messageWithThrowable({ null }, e)
            // Only logs when the current logger accepts this level
            val logger = Logger2.current().takeIf { it.isLoggable(level) }
            logger?.log(level, tags.prefixMessage(LogTags.getClassTag(builder)), message(logger.context))
        }
    }

    // setMetered exists only from API 29; false marks the network as unmetered.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) builder.setMetered(false)

    builder.setSession(service.packageName)
    builder.setMtu(config.track.mtu)

    config.track.addresses.forEach { address ->
        builder.addAddress(address.address, address.prefixLength)
    }

    config.track.routes.forEach { route ->
        builder.addRoute(route.address, route.prefixLength)
    }

    config.track.dnsServers.forEach { dnsAddress ->
        builder.addDnsServer(dnsAddress)
    }

    // error throws IllegalStateException when establish returns null.
    builder.establish() ?: error("pfd not established")
}

fun buildConfig(intent: Intent): Track {
    val serverLocation = ServerLocation(
        intent.getStringExtra("country"),
        intent.getStringExtra("country_name")
    )
    val track = Track(
        serverLocation,
        intent.getStringExtra("ip_address"),
        intent.getIntExtra("port", 0),
        intent.getStringExtra("token"),
        intent.getStringExtra("password")
    )
    val level = LogLevel.DEBUG
    val tags = MessagePrefix.NoPrefix
    val message: (LogContext) -> LogMessage = { LogMessage.Text(track.toString()) }
    val logger = Logger2.current().takeIf { it.isLoggable(level) }
    logger?.log(level, tags.prefixMessage(LogTags.getClassTag(intent)), message(logger.context))
    return track
}
