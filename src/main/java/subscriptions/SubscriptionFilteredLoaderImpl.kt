package subscriptions

import app.billing4.ProductType
import app.data2.DataSource

private class SubscriptionFilteredLoaderImpl(
    private val dataSource: DataSource,
) : SubscriptionFilteredLoader {

    /**
     * subject is spread into the vararg filter, scoped to subscriptions.
     */
    override suspend fun load(subject: Array<String>) = dataSource
        .loadFiltered(
            productType = ProductType.SUBS,
            filter = *subject
        )
}
