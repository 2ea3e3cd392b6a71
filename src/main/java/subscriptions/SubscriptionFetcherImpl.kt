package subscriptions

import app.billing4.ProductType
import app.data2.DataSource

private class SubscriptionFetcherImpl(
    private val dataSource: DataSource,
) : SubscriptionFetcher {

    /**
     * Loads data for the subscription product type only.
     */
    override suspend fun fetch() = dataSource
        .load(subject = arrayOf(ProductType.SUBS))
}
