package app.traffic

/**
 * One traffic sample of the app, formatted for display: received (rx) and sent (tx) totals since
 * the sampling began, and the current speeds per second.
 */
data class TrafficSpeed(
    val rx: String,
    val tx: String,
    val rxSpeed: String,
    val txSpeed: String,
) {
    fun downloadSpeed(): String = rxSpeed

    fun uploadSpeed(): String = txSpeed

    fun downloadTotal(): String = rx

    fun uploadTotal(): String = tx
}
