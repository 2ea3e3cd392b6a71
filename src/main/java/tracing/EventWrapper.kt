package tracing

import analytics.AnalyticsRequest
import analytics.Event
import event.BaseEvent

/** A command that carries one analytics [Event]; its [Builder] tracks the event (see [BaseEvent]). */
open class EventWrapper(event: Event) : BaseEvent(event) {

    /** Tracks each carried event through [request] and emits nothing. */
    open class Builder(request: AnalyticsRequest) : BaseEvent.Factory(request)
}
