package app.time

import kotlinx.datetime.Instant

/** Timestamps of cached entries (kotlinx.datetime Instants). */
object PurchaseTime {
    /** The stamp of a default entry: older than any real one, so the entry counts as expired. */
    fun initial(): Instant = Instant.DISTANT_PAST
}
