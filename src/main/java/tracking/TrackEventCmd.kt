package tracking

import analytics.AnalyticsRequest
import analytics.Event
import event.BaseEvent

/**
 * A command that logs one analytics [Event]; its [Handler] tracks the event through the screen's
 * AnalyticsRequest and emits nothing (see [BaseEvent]).
 */
open class TrackEventCmd(event: Event) : BaseEvent(event) {

    open class Handler(request: AnalyticsRequest) : BaseEvent.Factory(request)
}
