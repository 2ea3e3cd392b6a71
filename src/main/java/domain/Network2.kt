package domain

import kotlinx.coroutines.flow.SharedFlow
import model.VpnEvent

/**
 * The native Super-protocol engine: start it with a config, stop it, and hear its events.
 */
interface Network2 {
    val events2: SharedFlow<VpnEvent>

    suspend fun start(config: String, protectCallback: (Int) -> Unit): Result<Unit>

    suspend fun stop(): Result<Unit>
}
