package billing

import app.billing4.ProductDetails
import app.billing4.SubscriptionOfferUtils

/**
 * Prices of a subscription's cheapest offer, in currency units.
 */
object PriceUtils {

    /** What the cheapest offer charges first (an introductory price if it has one). */
    @JvmStatic
    fun price(product: ProductDetails): Double = SubscriptionOfferUtils.getPaidPriceAmount(product)

    /** The regular recurring price of the cheapest offer. */
    @JvmStatic
    fun fullPrice(product: ProductDetails): Double = SubscriptionOfferUtils.getRecurringPriceAmount(product)
}
