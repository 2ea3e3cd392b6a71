@file:JvmName("CacheExpiryExt")

package app.cache

import kotlinx.datetime.Instant
import kotlin.time.Duration

/**
 * True when the entry is older than [duration] at the time [timeProvider] gives (an [Instant]),
 * as [CacheExpiryKt.isExpired] reckons it.
 */
fun CacheEntry<*>.isExpired(duration: Duration, timeProvider: Function0<*>): Boolean =
    timestamp < (timeProvider.invoke() as Instant) - duration
