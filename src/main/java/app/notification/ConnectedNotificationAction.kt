package app.notification

import analytics.buttonClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.AnalyticsRequest
import tracking.AnalyticsTracker
import tracking.analyticsRequest

class ConnectedNotificationAction(
    private val scope: CoroutineScope,
    private val notifier: AnalyticsTracker
): ActionProvider {
    override fun invoke() {
        sendOpen()
    }

    // Tracker scoped to the connected notification
    private fun notificationTracker(): AnalyticsRequest {
        // Builds a fresh request on every call, tagged "ConnectedNotification".
        return analyticsRequest("ConnectedNotification", notifier)
    }

    fun sendOpen() {
        // Returns before the event is sent; the send runs in scope, so cancelling that scope can
        // drop it.
        scope.launch {
            notificationTracker().send(buttonClick("open"))
        }
    }
}
