package subscription

/** Acknowledges subscription purchases (the paywall's refresh after a purchase). */
typealias SubscriptionEvents = subscriptions.SubscriptionSyncer

/** The subscription plans (products) that billing has loaded. */
typealias SubscriptionPlans = subscriptions.ProductFlowFactory

/** Loads the details of given subscription product ids. */
typealias SubscriptionStatus = subscriptions.SubscriptionDispatcher
