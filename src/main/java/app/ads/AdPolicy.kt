package app.ads

/**
 * Closes the ad screen the view model stands for.
 */
fun interface AdPolicy {
    fun close()
}
