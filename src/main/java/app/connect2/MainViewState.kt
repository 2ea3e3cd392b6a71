package app.connect2

import flow.state.ConsumedEvent
import flow.state.EventConsumer

/**
 * Browser button starts hidden yet available; events start consumed so a new state fires nothing.
 */
data class MainViewState(
    val updateVipStatus: EventConsumer = ConsumedEvent,
    val checkIfShowUpdateDialog: EventConsumer = ConsumedEvent,
    val navigate: EventConsumer = ConsumedEvent,
    val bannerTopNavigate: EventConsumer = ConsumedEvent,
    val bannerBottomNavigate: EventConsumer = ConsumedEvent,
    val isBrowserButtonVisible: Boolean = false,
    val isBrowserButtonAvailable: Boolean = true
)
