/*
 * Pending one-shot UI events, each defaulting to the shared consumed instance, meaning nothing
 * waits.
 */
package app.banner

import androidx.compose.runtime.Immutable
import flow.state.ConsumedEvent
import flow.state.EventConsumer

@Immutable
data class Events(
    val showIronSourceBanner: EventConsumer = ConsumedEvent.instance,
    val navigate: EventConsumer = ConsumedEvent.instance,
)
