/*
 * Builds one Play Billing product query entry from a product id and a product type, which
 * ProductParamsUtils reads back.
 */
package app.factories

import com.android.billingclient.api.QueryProductDetailsParams

object ProductFactory {

    @JvmStatic
    fun create(productId: String, productType: String): QueryProductDetailsParams.Product =
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .build()
}
