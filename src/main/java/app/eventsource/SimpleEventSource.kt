package app.eventsource

import app.events2.AsyncProcessor
import app.events2.Event
import app.events2.ParametersSource

/**
 * Processor for events that ask for nothing to be done (such as [app.misc.NoOpAction]): it accepts
 * the event and leaves the host untouched.
 */
class SimpleEventSource : AsyncProcessor {
    override fun process(event: Event, result: ParametersSource) = Unit
}
