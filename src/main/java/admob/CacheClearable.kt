package admob

/** Empties a cache, suspending until it is done. */
interface CacheClearable {
    suspend fun clearCache()
}
