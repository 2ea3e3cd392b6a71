/*
 * State of the main screen: five one-shot events, each starting consumed so a fresh state fires
 * nothing, plus browser-button flags defaulting to hidden yet available.
 */
package app.connect2

import flow.state.ConsumedEvent
import flow.state.EventConsumer

data class MainViewState(
    val updateVipStatus: EventConsumer = ConsumedEvent.instance,
    val checkIfShowUpdateDialog: EventConsumer = ConsumedEvent.instance,
    val navigate: EventConsumer = ConsumedEvent.instance,
    val bannerTopNavigate: EventConsumer = ConsumedEvent.instance,
    val bannerBottomNavigate: EventConsumer = ConsumedEvent.instance,
    val isBrowserButtonVisible: Boolean = false,
    val isBrowserButtonAvailable: Boolean = true
)
