package subscription

import app.billing4.ProductDetails
import app.billing4.PricingPhaseSelector
import app.billing4.Purchase
import app.billing4.SubscriptionOfferUtils
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Plan terms by product id (the ids the paywall loads and getSubscriptionPrice knows) and price text.
 */
object SubscriptionHelper {

    private val yearlyIds = setOf("subs.month12", "subs.month12.premium")
    private val monthlyIds = setOf("subs.month01", "subs.month01.premium")

    @JvmStatic
    fun isYearlyProduct(product: ProductDetails): Boolean = product.productId in yearlyIds

    @JvmStatic
    fun isYearlyPurchase(purchase: Purchase): Boolean = purchase.productId in yearlyIds

    @JvmStatic
    fun isMonthlyPurchase(purchase: Purchase): Boolean = purchase.productId in monthlyIds

    /** The amount in the currency of the product's cheapest offer, formatted for the locale. */
    @JvmStatic
    fun formatPrice(product: ProductDetails, locale: Locale, amount: Double): String {
        val currencyCode = PricingPhaseSelector.findRecurringPhase(SubscriptionOfferUtils.findCheapestOffer(product))
            .priceCurrencyCode
        return NumberFormat.getCurrencyInstance(locale)
            .apply { currency = Currency.getInstance(currencyCode) }
            .format(amount)
    }
}
