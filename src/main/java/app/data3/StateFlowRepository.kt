package app.data3

import app.cache.CacheResult
import app.session2.Session
import app.timeouts.RemoteConfigRepository
import kotlinx.coroutines.flow.SharedFlow

class StateFlowRepository(
    private val repository: RemoteConfigRepository,
) : Session {
    override fun states(): SharedFlow<Map<String, Any>> = repository.configFlow
    /**
     * The Result from loadIfNecessary is returned as is, so failures reach the caller.
     */
    override suspend fun load(): Result<CacheResult> = repository.loadIfNecessary()

    // save delegates to initialize, not to a write call, and gives its cache result.
    override suspend fun save(): CacheResult = repository.initialize()
}
