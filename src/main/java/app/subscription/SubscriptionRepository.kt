package app.subscription

/**
 * What a server-list source is asked for: a plan's list (StateSubscriptionRepository) or the
 * refresh after a pick (SourceSubscriptionRepository).
 */
interface SubscriptionRepository
