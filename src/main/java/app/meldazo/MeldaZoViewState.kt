/*
 * Holds view state whose banner navigation event starts out already consumed.
 */
package app.meldazo

import flow.state.ConsumedEvent
import flow.state.EventConsumer

data class MeldaZoViewState(
    val bannerNavigate: EventConsumer = ConsumedEvent.instance,

    )
