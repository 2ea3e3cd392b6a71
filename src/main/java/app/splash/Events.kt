package app.splash

import flow.state.ConsumedEvent
import flow.state.EventConsumer
import flow.state.OneTimeEvent

/**
 * Events that need further handling.
 */
data class Events(
    val showLoadingAnimation: EventConsumer = ConsumedEvent.instance,
    val navigate: EventConsumer = ConsumedEvent.instance,
) {
    /** True while the showLoadingAnimation event is still pending: the screen consumes it in the Unit scope. */
    val hasLoadingAnimation: Boolean
        get() = (showLoadingAnimation as? OneTimeEvent)?.isConsumed(Unit) == false
}
