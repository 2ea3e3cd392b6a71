package app.billing3

import app.cache.CacheEntry
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.datetime.Instant

/**
 * Cached product details and purchases of one product type, each entry with the time it was loaded.
 */
data class ProductState(
    val productDetails: List<CacheEntry<ProductDetails>> = emptyList(),
    val purchases: CacheEntry<List<Purchase>> = CacheEntry(Instant.DISTANT_PAST, emptyList()),
)
