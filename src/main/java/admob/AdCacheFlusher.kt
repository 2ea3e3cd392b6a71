/*
 * Runs the cache manager's flush on the IO dispatcher, suspending the caller until it finishes.
 */
package admob

import cache.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdCacheFlusher(private val cacheManager: CacheManager) : CacheFlusher {

    override suspend fun flushCache() {
        withContext(Dispatchers.IO) {
            cacheManager.flush()
        }
    }
}
