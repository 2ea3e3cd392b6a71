package timeutil

import kotlinx.datetime.Instant

/**
 * The stamp of a locally seeded default: a real time (unlike "no entry yet") but older than any
 * cache duration, so the first check refreshes it.
 */
fun Instant.Companion.initial(): Instant = Instant.fromEpochMilliseconds(0)
