package paywall

/** The subscription route's name for the event that opens the subscription screen. */
typealias SubscriptionSource = billing.BillingScreen
