package app.sync

import engine.Database
import domain.Network2

/**
 * Stops the session's engines: tun2socks first, then the JaltaZo engine. Both are stopped even if
 * the first fails; the first failure is the result.
 */
class Reader(
    private val engine: Network2,
    private val bridge: Database,
) : Writer2 {

    override suspend fun invoke(): Result<Unit> {
        val bridgeResult = bridge.stop()
        val engineResult = engine.stop()
        return if (bridgeResult.isFailure) bridgeResult else engineResult
    }
}
