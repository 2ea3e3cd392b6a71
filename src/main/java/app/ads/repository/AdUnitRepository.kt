/*
 * Adapts BillingRepository to DataSource: each method maps its vararg product types or IDs into
 * the arrays the billing calls take and forwards them, and observe also maps each emission through
 * PurchasesMapper.
 */
package app.ads.repository

import app.billing2.ProductTypeMapper
import app.billing2.PurchasesMapper
import app.billing2.SkuArrayMapper
import app.billing4.ProductType
import app.billing3.BillingRepository
import app.data2.DataSource
import kotlinx.coroutines.flow.map

class AdUnitRepository(
    private val api: BillingRepository
) : DataSource {

    /**
     * With no product types given, an empty string array is still forwarded to the billing call.
     */
    override suspend fun load(
        vararg productTypes: ProductType
    ) = api.loadPurchasesIfNecessary(
        *ProductTypeMapper.toProductTypeStrings(productTypes)
    )

    /**
     * Unlike the other methods, the IDs and the single type go through SkuArrayMapper, and the
     * resulting array is spread into the call.
     */
    override suspend fun loadFiltered(
        productType: ProductType,
        vararg productIds: String
    ) = api.loadProductDetailsIfNecessary(
        *SkuArrayMapper.toProductArray(
            productIds,
            productType
        )
    )

    override suspend fun sync(
        vararg productTypes: ProductType
    ) = api.acknowledgePurchasesIfNecessary(
        *ProductTypeMapper.toProductTypeStrings(
            productTypes
        )
    )

    override fun observe(vararg productTypes: ProductType) = api.observePurchases(
        *ProductTypeMapper.toProductTypeStrings(productTypes)
    ).map(PurchasesMapper::map)

}

/**
 * The vararg parameters arrive as Array<out ProductType>; the mapper takes Array<ProductType>.
 */
private fun ProductTypeMapper.toProductTypeStrings(types: Array<out ProductType>): Array<String> =
    toProductTypeStrings(arrayOf(*types))
