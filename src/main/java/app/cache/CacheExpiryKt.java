/*
 * Decides whether a cache entry is older than a given duration, measured back from the Instant
 * that the supplied provider returns.
 */
package app.cache;

import kotlin.jvm.functions.Function0;
import kotlinx.datetime.Instant;

public abstract class CacheExpiryKt {
    private static final Instant timeSource = Instant.Companion.now();

    public static final Instant getTimeSource() {
        return timeSource;
    }

    public static final boolean isNotExpired(CacheEntry cacheEntry, long duration, Function0 timeProvider) {
        return !isExpired(cacheEntry, duration, timeProvider);
    }

    public static final boolean isExpired(CacheEntry cacheEntry, long duration, Function0 timeProvider) {
        // The cutoff is now minus duration. An entry stamped exactly at the cutoff is not expired,
        // and one stamped earlier is. The provider must return an Instant or the cast fails.
        return cacheEntry.getTimestamp().compareTo(CacheDurations.minus((Instant) timeProvider.invoke(), duration)) < 0;
    }
}
