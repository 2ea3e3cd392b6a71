package subscriptions

import app.billing4.ProductType
import app.data2.DataSource

private class SubscriptionSyncerImpl(
    private val dataSource: DataSource,
) : SubscriptionSyncer {

    /**
     * Syncs only the subscription product type, not other product types.
     */
    override suspend fun sync() = dataSource
        .sync(subject = arrayOf(ProductType.SUBS))
}
