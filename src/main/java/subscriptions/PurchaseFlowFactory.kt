/*
 * Turns the SUBS billing state observed from the data source into a flow of purchases whose state
 * is PURCHASED. Equal consecutive states are dropped first.
 */
package subscriptions

import app.billing4.BillingState
import app.billing4.ProductType
import app.billing4.PurchaseState
import app.data2.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import rg.SubscriptionFlowFactory

private class PurchaseFlowFactory(
    private val dataSource: DataSource,
) : SubscriptionFlowFactory {

    /**
     * Purchases in any other state are filtered out. A state with no such purchases emits an empty
     * list.
     */
    override fun invoke() = (dataSource
        .observe(ProductType.SUBS) as Flow<BillingState>)
        .distinctUntilChanged()
        .map { state ->
            state.purchases.filter { purchase ->
                purchase.state == PurchaseState.PURCHASED
            }
        }
}

/**
 * The only way outside this file to obtain the private implementation, typed as
 * SubscriptionFlowFactory.
 */
internal fun createPurchaseFlowFactory(dataSource: DataSource): SubscriptionFlowFactory = PurchaseFlowFactory(dataSource)
