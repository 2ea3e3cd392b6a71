package adstate

import advertising.AdMobPlacementConfig
import app.cache.CacheResult
import kotlinx.coroutines.flow.Flow

/**
 * Source of the AdMob placement config: the config as a flow, and a fetch that refreshes it
 * when the cached one is stale. observeAdUnits and load are the same calls under the other names
 * callers use.
 */
interface AdSession {

    fun getConfigFlow(): Flow<AdMobPlacementConfig>

    suspend fun fetchConfig(): Result<CacheResult>

    fun observeAdUnits(): Flow<AdMobPlacementConfig> = getConfigFlow()

    suspend fun load(): Result<CacheResult> = fetchConfig()
}
