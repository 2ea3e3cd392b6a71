package tracking

import analytics.Event

/**
 * Logs analytics events.
 */
fun interface AnalyticsTracker {
    suspend fun track(event: Event)
}
