package rg

import app.billing4.Purchase
import app.data2.DataSource
import kotlinx.coroutines.flow.Flow

/**
 * Loads the subscription purchases from billing.
 */
interface SubscriptionFetcher {
    suspend fun fetch(): Result<Unit>

    companion object {
        fun create(dataSource: DataSource): SubscriptionFetcher = subscriptions.createSubscriptionFetcher(dataSource)
    }
}

/**
 * The purchased subscriptions that billing holds.
 */
interface SubscriptionFlowFactory {
    operator fun invoke(): Flow<List<Purchase>>

    companion object {
        fun create(dataSource: DataSource): SubscriptionFlowFactory = subscriptions.createPurchaseFlowFactory(dataSource)
    }
}

/**
 * The purchased subscriptions, loaded first on each collection.
 */
interface SubscriptionFlowSource {
    operator fun invoke(): Flow<List<Purchase>>

    companion object {
        fun create(factory: SubscriptionFlowFactory, fetcher: SubscriptionFetcher): SubscriptionFlowSource =
            subscriptions.createSubscriptionFlowSource(factory, fetcher)
    }
}
