/*
 * Wraps an analytics Event as a BaseEvent Command, with a factory built from an AnalyticsRequest.
 */
package analytics.events

import analytics.Event
import analytics.AnalyticsRequest
import event.BaseEvent

public data class LogAnalyticsEventCmd(private val analyticsEvent: Event) :
    BaseEvent(analyticsEvent), Command {

    public class LogAnalyticsEventCmdFactory(request: AnalyticsRequest) :
        BaseEvent.Factory(request)
}
