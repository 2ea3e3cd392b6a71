/*
 * Asks the data source to sync SUBS products and returns the outcome as Result<Unit>. create is
 * the only way to obtain the private implementation.
 */
package subscriptions

import app.billing4.ProductType
import app.data2.DataSource

/**
 * Acknowledges the subscription purchases that still need it.
 */
interface SubscriptionSyncer {
    suspend fun sync(): Result<Unit>

    companion object {
        fun create(dataSource: DataSource): SubscriptionSyncer = SubscriptionSyncerImpl(dataSource)
    }
}

/**
 * A second name for the same interface.
 */
typealias SubscriptionHandler = SubscriptionSyncer

private class SubscriptionSyncerImpl(
    private val dataSource: DataSource,
) : SubscriptionSyncer {

    /**
     * The data source's result is cast to Result<Unit>, not checked or wrapped.
     */
    override suspend fun sync() = dataSource
        .sync(arrayOf(ProductType.SUBS)) as Result<Unit>
}
