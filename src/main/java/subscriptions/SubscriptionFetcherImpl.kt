/*
 * Requests a load of SUBS products from the data source and returns the outcome as Result<Unit>.
 */
package subscriptions

import app.billing4.ProductType
import app.data2.DataSource
import rg.SubscriptionFetcher

private class SubscriptionFetcherImpl(
    private val dataSource: DataSource,
) : SubscriptionFetcher {

    override suspend fun fetch() = dataSource
        .load(arrayOf(ProductType.SUBS)) as Result<Unit>
}

/**
 * Exposes the private class only through the SubscriptionFetcher interface.
 */
internal fun createSubscriptionFetcher(dataSource: DataSource): SubscriptionFetcher = SubscriptionFetcherImpl(dataSource)
