@file:JvmName("CacheDurations")

package app.cache

import kotlinx.datetime.Instant
import kotlin.time.Duration

/**
 * [instant] less [duration], callable from Java, where a Duration is its raw long.
 */
@JvmName("minus")
fun minus(instant: Instant, duration: Duration): Instant = instant - duration
