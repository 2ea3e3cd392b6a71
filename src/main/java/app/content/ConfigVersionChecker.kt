/*
 * Returns insVersion read from the ServerManager, on the given coroutine context
 * (Dispatchers.Default unless another is passed) rather than on the caller's dispatcher.
 */
package app.content

import app.remoteconfig.VersionFetcher
import app.server.ServerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class ConfigVersionChecker(
    private val config: ServerManager,
    private val coroutineContext: CoroutineContext = Dispatchers.Default,
) : VersionFetcher {
    override suspend operator fun invoke(): Int = withContext(
        context = this.coroutineContext,
    ) {
        this@ConfigVersionChecker.config.insVersion
    }
}
