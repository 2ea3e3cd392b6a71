package app.network

import android.net.NetworkRequest

/**
 * Kotlin names of the network defaults kept in NetworkUtilsKt.
 */

/** Wait after the first network state before changes are observed, in milliseconds. */
val timeoutMillis: Long
    get() = NetworkUtilsKt.getTimeout()

/** Transports that count as a usable network (Wi-Fi, cellular, Ethernet, Bluetooth). */
@Suppress("UNCHECKED_CAST")
val transportTypes: List<Int>
    get() = NetworkUtilsKt.getTransportTypes() as List<Int>

/** A new request for a network with any of [transportTypes]. */
fun defaultNetworkRequest(): NetworkRequest = NetworkUtilsKt.getNetworkRequest()
