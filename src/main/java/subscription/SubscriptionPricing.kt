package subscription

import app.billing4.Purchase2
import hv.h_2
import hv.k_2
import hv.l_2
import hv.m_2

/**
 * Moves the purchase time forward by the period of the purchased plan.
 *
 * @param purchase The purchase containing subscription information
 * @param priceOptions Passed on to the period calculation
 * @return The purchase time plus one period in epoch milliseconds, or 0 for other products
 */
fun getSubscriptionPrice(
    purchase: Purchase2,
    priceOptions: m_2 = m_2.Companion.a()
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
                h_2.Companion.a(),
                priceOptions
            ).o()
        }
        // 1-year plan
        purchase.isYearlyPlan -> {
            convertPrice(
                purchase.purchaseTime,
                1,
                h_2.Companion.b(),
                priceOptions
            ).o()
        }
        // Unknown plan
        else -> 0L
    }
}

/**
 * Advances [originalPrice] by [timeUnits] of [priceType]
 */
private fun convertPrice(
    originalPrice: k_2,
    timeUnits: Int,
    priceType: h_2,
    priceOptions: m_2
): k_2 {
    return l_2.b(
        originalPrice,
        timeUnits,
        priceType,
        priceOptions
    )
}

/**
 * Check if the purchase is a 1-month plan
 */
private val Purchase2.isOneMonthPlan: Boolean
    get() = productId == "subs.month01" || productId == "subs.month01.premium"

/**
 * Check if the purchase is a 1-year plan
 */
private val Purchase2.isYearlyPlan: Boolean
    get() = productId == "subs.month12" || productId == "subs.month12.premium"
