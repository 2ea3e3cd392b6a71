/*
 * Forwards the given product ids, together with ProductType.SUBS, to the data source's filtered
 * load.
 */
package subscriptions

import app.billing4.ProductType
import app.data2.DataSource

/**
 * Loads the details of the given subscription product ids.
 */
interface SubscriptionDispatcher {
    suspend fun load(subject: Array<String>): Result<Unit>

    companion object {
        fun create(dataSource: DataSource): SubscriptionDispatcher = SubscriptionFilteredLoaderImpl(dataSource)
    }
}

/**
 * A second name for the same interface that create returns.
 */
typealias SubscriptionFilteredLoader = SubscriptionDispatcher

private class SubscriptionFilteredLoaderImpl(
    private val dataSource: DataSource,
) : SubscriptionFilteredLoader {

    /**
     * The data source's outcome is cast to Result<Unit> and returned unchanged.
     */
    override suspend fun load(subject: Array<String>) = dataSource
        .loadFiltered(
            ProductType.SUBS,
            subject
        ) as Result<Unit>
}
