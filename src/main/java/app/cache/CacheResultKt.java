/*
 * Maps a boolean hit flag to CACHE_HIT when true and CACHE_MISS otherwise.
 */
package app.cache;

public abstract class CacheResultKt {
    public static final CacheResult toCacheResult(boolean hit) {
        return hit ? CacheResult.CACHE_HIT : CacheResult.CACHE_MISS;
    }
}
