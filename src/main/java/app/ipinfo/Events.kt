/*
 * Pending one-shot events for IpInfoViewState; both start as already consumed.
 */
package app.ipinfo

import flow.state.ConsumedEvent
import flow.state.EventConsumer

data class Events(
    val bannerNavigate: EventConsumer = ConsumedEvent.instance,
    val navigate: EventConsumer = ConsumedEvent.instance,
)
