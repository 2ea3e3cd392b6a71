/*
 * Builds a cold flow that first fetches subscriptions, logs any failure, then re-emits everything
 * from the factory's flow. Each new collection repeats the fetch.
 */
package subscriptions

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import logging.AppLog
import rg.SubscriptionFetcher
import rg.SubscriptionFlowFactory
import rg.SubscriptionFlowSource

private class SubscriptionFlowSourceImpl(
    private val factory: SubscriptionFlowFactory,
    private val fetcher: SubscriptionFetcher,
) : SubscriptionFlowSource {

    override fun invoke() = flow {
        val result = fetcher.fetch()

        // A failed fetch does not end the flow, so collectors still get whatever the factory's
        // flow reports.
        result.exceptionOrNull()?.let { exception ->
            AppLog.error(exception)
        }

        emitAll(flow = factory.invoke())
    }
}

internal fun createSubscriptionFlowSource(
    factory: SubscriptionFlowFactory,
    fetcher: SubscriptionFetcher,
): SubscriptionFlowSource = SubscriptionFlowSourceImpl(factory, fetcher)
