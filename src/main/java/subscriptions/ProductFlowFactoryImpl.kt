package subscriptions

import app.billing4.ProductType
import app.data2.DataSource
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private class ProductFlowFactoryImpl(
    private val dataSource: DataSource,
) : ProductFlowFactory {

    override fun invoke() = dataSource
        .observe(productType = ProductType.SUBS)
        .distinctUntilChanged()
        .map { state ->
            state.products
        }
}
