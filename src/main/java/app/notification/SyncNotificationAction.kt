/*
 * Records an "open" button click for the sync notification: invoke calls sendOpen, which launches
 * a coroutine in the given scope and tracks the click through the "SyncNotification" analytics
 * request.
 */
package app.notification

import analytics.AnalyticsEvents
import analytics.AnalyticsRequest
import analytics.analyticsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.AnalyticsTracker

class SyncNotificationAction(
    private val scope: CoroutineScope,
    private val notifier: AnalyticsTracker
): BodyProvider {
    override fun invoke() {
        sendOpen()
    }

    // Tracker scoped to the sync notification
    private fun notificationTracker(): AnalyticsRequest {
        return analyticsRequest("SyncNotification", notifier)
    }

    fun sendOpen() {
        scope.launch {
            // notificationTracker is called inside the coroutine, so a request is obtained on
            // every open rather than kept in a field.
            notificationTracker().track(AnalyticsEvents.buttonClick("open"))
        }
    }
}
