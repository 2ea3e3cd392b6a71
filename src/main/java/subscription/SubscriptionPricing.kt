package subscription

import app.billing4.Purchase
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

/**
 * Moves the purchase time forward by the period of the purchased plan.
 *
 * @param purchase The purchase containing subscription information
 * @param priceOptions Passed on to the period calculation
 * @return The purchase time plus one period in epoch milliseconds, or 0 for other products
 */
fun getSubscriptionPrice(
    purchase: Purchase,
    priceOptions: TimeZone = TimeZone.currentSystemDefault()
): Long {
    // Ids are matched exactly, so any other id, case variants included, falls through to 0.
    // Premium and plain ids of one term give the same result.
    return when {
        // 1-month plan
        purchase.isOneMonthPlan -> {
            // Both branches add a count of 1. Only the unit passed differs: h_2.Companion.a() here
            // and h_2.Companion.b() for the yearly plan.
            convertPrice(
                purchase.purchaseTime,
                1,
                DateTimeUnit.MONTH,
                priceOptions
            ).toEpochMilliseconds()
        }
        // 1-year plan
        purchase.isYearlyPlan -> {
            convertPrice(
                purchase.purchaseTime,
                1,
                DateTimeUnit.YEAR,
                priceOptions
            ).toEpochMilliseconds()
        }
        // Unknown plan
        else -> 0L
    }
}

/**
 * Advances [originalPrice] by [timeUnits] of [priceType]
 */
private fun convertPrice(
    originalPrice: Instant,
    timeUnits: Int,
    priceType: DateTimeUnit,
    priceOptions: TimeZone
): Instant {
    return originalPrice.plus(
        timeUnits,
        priceType,
        priceOptions
    )
}

/**
 * Check if the purchase is a 1-month plan
 */
private val Purchase.isOneMonthPlan: Boolean
    get() = productId == "subs.month01" || productId == "subs.month01.premium"

/**
 * Check if the purchase is a 1-year plan
 */
private val Purchase.isYearlyPlan: Boolean
    get() = productId == "subs.month12" || productId == "subs.month12.premium"
