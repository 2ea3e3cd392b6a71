package billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * Product details and purchases as the billing library answered them, before mapping to the
 * app.billing4 models.
 */
data class BillingState(
    val products: List<ProductDetails>,
    val purchases: List<Purchase>,
)
