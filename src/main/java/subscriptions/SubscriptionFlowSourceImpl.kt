package subscriptions

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import logging.AppLog

private class SubscriptionFlowSourceImpl(
    private val factory: SubscriptionFlowFactory,
    private val fetcher: SubscriptionFetcher,
) : SubscriptionFlowSource {

    override fun invoke() = flow {
        // Fetch runs on every collection; a failure is only logged and observation continues.
        val result = fetcher.fetch()

        result.exceptionOrNull()?.let { exception ->
            AppLog.error(exception)
        }

        emitAll(flow = factory.invoke())
    }
}
