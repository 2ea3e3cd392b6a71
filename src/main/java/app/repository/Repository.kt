package app.repository

import app.cache.CacheEntry
import app.singleton2.IpInfo
import kotlinx.coroutines.flow.Flow

/**
 * The cached public-IP info: refresh asks the lookup services again, getData gives the cached
 * entry (null until something was stored).
 */
interface Repository {
    suspend fun refresh(): Result<Unit>

    fun getData(): Flow<CacheEntry<IpInfo>?>

    companion object
}
