package app.splash

import flow.state.ConsumedEvent
import flow.state.EventConsumer

/**
 * Events that need further handling.
 */
data class Events(
    val showLoadingAnimation: EventConsumer = ConsumedEvent.instance,
    val navigate: EventConsumer = ConsumedEvent.instance,
) {
    /** True while the showLoadingAnimation event is still pending. */
    val hasLoadingAnimation: Boolean
        get() = showLoadingAnimation !is ConsumedEvent
}
