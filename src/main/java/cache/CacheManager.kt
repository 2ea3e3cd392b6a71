package cache

/** Writes pending cached data out. Blocking; callers move it off the main thread. */
interface CacheManager {
    fun flush()
}
