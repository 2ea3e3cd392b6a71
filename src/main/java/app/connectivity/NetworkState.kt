package app.connectivity

/**
 * A snapshot of the device network: whether it is connected, and whether the Wi-Fi in use is
 * secured (true when not on Wi-Fi).
 */
data class NetworkState(
    private val connected: Boolean,
    val isSecureWifi: Boolean,
) {
    fun isConnected(): Boolean = connected
}
