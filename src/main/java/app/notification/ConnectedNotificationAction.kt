/*
 * Records an "open" button click for the connected notification: invoke calls sendOpen, which
 * launches a coroutine in the given scope and tracks the click through the "ConnectedNotification"
 * analytics request.
 */
package app.notification

import analytics.AnalyticsEvents
import analytics.AnalyticsRequest
import analytics.analyticsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.AnalyticsTracker

class ConnectedNotificationAction(
    private val scope: CoroutineScope,
    private val notifier: AnalyticsTracker
): ActionProvider {
    override fun invoke() {
        sendOpen()
    }

    // Tracker scoped to the connected notification
    private fun notificationTracker(): AnalyticsRequest {
        return analyticsRequest("ConnectedNotification", notifier)
    }

    fun sendOpen() {
        // Returns at once; if the scope is already cancelled, the click is not tracked.
        scope.launch {
            notificationTracker().track(AnalyticsEvents.buttonClick("open"))
        }
    }
}
