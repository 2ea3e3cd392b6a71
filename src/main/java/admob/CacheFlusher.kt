package admob

/** Flushes a cache, suspending until it is done. */
interface CacheFlusher {
    suspend fun flushCache()
}
