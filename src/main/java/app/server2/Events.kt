/*
 * Holds two navigation events, each defaulting to the shared consumed instance.
 */
package app.server2

import flow.state.ConsumedEvent
import flow.state.EventConsumer

data class Events(
    val navigate: EventConsumer = ConsumedEvent.instance,
    val adNavigate: EventConsumer = ConsumedEvent.instance
)
