package cache

/** A store of cached data that can be emptied. Blocking; callers move it off the main thread. */
interface CacheStore {
    fun clear()
}
