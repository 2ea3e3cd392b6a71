package app.ad

/** Decides whether an ad may be shown now (e.g. on the connection report screen). */
fun interface AdPolicy {
    fun shouldShow(): Boolean
}
