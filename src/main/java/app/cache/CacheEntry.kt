package app.cache

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * General-purpose cache entry wrapper.
 *
 * Stores arbitrary data together with a timestamp.
 */
@Serializable
@SerialName("com.quarato.base.domain.entities.Cache")
data class CacheEntry<T>(
    val timestamp: Instant,
    val data: T
) {
    /**
     * Prints the name Cache, matching the serial name rather than the class name.
     */
    override fun toString(): String = "Cache(timestamp=$timestamp, data=$data)"

    companion object {
        fun <T> create(
            value: T,
            timestamp: Instant
        ): CacheEntry<T> {
            return CacheEntry(
                timestamp = timestamp,
                data = value
            )
        }

        // Stamps the data with the current time.
        fun <T> fromData(data: T): CacheEntry<T> {
            return CacheEntry(
                timestamp = Clock.System.now(),
                data = data
            )
        }
    }
}
