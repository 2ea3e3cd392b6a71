/*
 * Builds subscription products out of offers made of pricing phases, then checks how
 * SubscriptionOfferUtils and PricingPhaseSelector price them. It checks which offer is cheapest,
 * its paid and recurring amounts, its billing period and whether it counts as a discount. The
 * helpers phase, offer and product wrap the constructors, so each test only states a price in
 * micros, an ISO-8601 period and a recurrence mode.
 */
package app.billing4

import app.time.BillingPeriod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class OfferPricingTest {
    /**
     * Prices are in micros, so 19_990_000 is read back as the amount 19.99, and each period string
     * such as "P1W" goes through BillingPeriod.parse.
     */
    private fun phase(micros: Long, period: String, mode: RecurrenceMode) =
        PricingPhase(BillingPeriod.parse(period), micros, "USD", mode)

    private fun offer(token: String, vararg phases: PricingPhase) = SubscriptionOfferDetails(token, phases.toList())

    private fun product(vararg offers: SubscriptionOfferDetails) =
        ProductDetails("yearly", ProductType.SUBS, "Yearly", "", "Yearly (VPN)", offers.toList())

    @Test
    fun anIntroductoryPriceIsADiscountOnTheRecurringPrice() {
        // This offer has a free week, then 19.99 a year for a limited run, then 39.99 a year. The
        // expected paid amount is 19.99, not the free week's 0, and the recurring amount is the
        // infinite phase's 39.99.
        val intro = offer("intro", phase(0, "P1W", RecurrenceMode.NON_RECURRING),
            phase(19_990_000, "P1Y", RecurrenceMode.FINITE_RECURRING), phase(39_990_000, "P1Y", RecurrenceMode.INFINITE_RECURRING))
        val base = offer("base", phase(39_990_000, "P1Y", RecurrenceMode.INFINITE_RECURRING))
        val yearly = product(base, intro)

        assertSame(intro, SubscriptionOfferUtils.findCheapestOffer(yearly))
        assertEquals(19.99, SubscriptionOfferUtils.getPaidPriceAmount(yearly), 0.0)
        assertEquals(39.99, SubscriptionOfferUtils.getRecurringPriceAmount(yearly), 0.0)
        assertEquals("P1Y", PricingPhaseSelector.getRecurringBillingPeriod(intro))
        assertTrue(SubscriptionOfferUtils.hasDiscount(yearly))
        // A product with only the flat base offer is expected not to count as discounted.
        assertFalse(SubscriptionOfferUtils.hasDiscount(product(base)))
    }

    @Test
    fun equalPricesKeepTheFirstOfferAndNoOfferIsRefused() {
        val first = offer("first", phase(4_990_000, "P1M", RecurrenceMode.INFINITE_RECURRING))
        val second = offer("second", phase(4_990_000, "P1M", RecurrenceMode.INFINITE_RECURRING))
        // Both offers cost the same, so the expected cheapest offer is the first one in list
        // order.
        assertSame(first, SubscriptionOfferUtils.findCheapestOffer(product(first, second)))
        assertEquals(
            "`subscriptionOfferDetails` are empty",
            runCatching { SubscriptionOfferUtils.findCheapestOffer(product()) }.exceptionOrNull()?.message
        )
    }
}
