package app.billing.client

import app.billing.core.BillingService

/**
 * Client-side handle on the billing service; each instance owns its service.
 */
class BillingClient(val service: BillingService)
