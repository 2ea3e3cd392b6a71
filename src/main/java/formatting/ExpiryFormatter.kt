package formatting

/**
 * Formats a subscription expiry time (epoch milliseconds) for display.
 */
fun interface ExpiryFormatter {
    fun format(time: Long): String
}
