package app.factories

import analytics.loadTimeEvent
import app.cache.CacheExpiryKt
import app.provider.ClientProvider
import app.repository.Repository
import kotlinx.coroutines.flow.first
import tracking.AdResultCollector

/**
 * Refreshes the cached IP info when it is missing or older than [SessionTimeouts.getTimeout]
 * (by [clientProvider]'s clock); the refresh runs as an "ip_info" load-time trace.
 */
internal class TaskRunnerImpl(
    private val clientProvider: ClientProvider,
    private val repository: Repository,
    private val adResultCollector: AdResultCollector,
) : TaskRunner {

    override suspend fun execute(): Any? {
        val cached = repository.getData().first()
        if (cached == null || CacheExpiryKt.isExpired(cached, SessionTimeouts.getTimeout(), clientProvider)) {
            // A failed refresh is kept in the returned Result; the cached entry stays as it was.
            return adResultCollector.execute(loadTimeEvent("ip_info") { repository.refresh() })
        }
        return Unit
    }
}
