package subscriptions

import app.billing4.ProductType
import app.billing4.PurchaseState
import app.data2.DataSource
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private class PurchaseFlowFactory(
    private val dataSource: DataSource,
) : SubscriptionFlowFactory {

    override fun invoke() = dataSource
        .observe(productType = ProductType.SUBS)
        .distinctUntilChanged()
        .map { state ->
            state.purchases.filter { purchase ->
                purchase.state == PurchaseState.PURCHASED
            }
        }
}
