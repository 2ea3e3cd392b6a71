/*
 * Clears the cache store, switching to the IO dispatcher so the clear runs off the caller's
 * dispatcher.
 */
package admob

import cache.CacheStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheClearer(
    private val store: CacheStore
) : CacheClearable {
    override suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            store.clear()
        }
    }
}
