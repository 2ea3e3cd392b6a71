/*
 * One step of an offer's pricing: billing period, micros amount, currency code and recurrence
 * mode.
 */
package app.billing4

import app.time.BillingPeriod

data class PricingPhase(
        val billingPeriod: BillingPeriod,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val recurrenceMode: RecurrenceMode) {

}
