/*
 * Offer screen state paired with a one-shot navigation event, consumed by default.
 */
package app.connect2

import flow.state.ConsumedEvent
import flow.state.EventConsumer
import screen.OfferScreen

data class CynoZaConnectionState(
    val screen: OfferScreen = OfferScreen,
    val navigate: EventConsumer = ConsumedEvent.instance
)
