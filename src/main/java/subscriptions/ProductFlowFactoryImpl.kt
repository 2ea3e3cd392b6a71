/*
 * Observes the data source's billing state for SUBS products and maps each new state to its
 * product list. Callers reach the private implementation only through create.
 */
package subscriptions

import app.billing4.BillingState
import app.billing4.ProductDetails
import app.billing4.ProductType
import app.data2.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The subscription products that billing has loaded.
 */
interface ProductFlowFactory {
    operator fun invoke(): Flow<List<ProductDetails>>

    companion object {
        fun create(dataSource: DataSource): ProductFlowFactory = ProductFlowFactoryImpl(dataSource)
    }
}

/**
 * A second name for the same interface.
 */
typealias SubscriptionRepository = ProductFlowFactory

private class ProductFlowFactoryImpl(
    private val dataSource: DataSource,
) : ProductFlowFactory {

    /**
     * distinctUntilChanged compares whole states, so a repeated equal state emits no new product
     * list.
     */
    override fun invoke() = (dataSource
        .observe(ProductType.SUBS) as Flow<BillingState>)
        .distinctUntilChanged()
        .map { state ->
            state.products
        }
}
