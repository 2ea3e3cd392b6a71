package app.billing.core

/**
 * Joins the report sink and the settings the billing client works with.
 */
class BillingService(
    val source: BillingSource,
    val config: BillingConfig,
)
