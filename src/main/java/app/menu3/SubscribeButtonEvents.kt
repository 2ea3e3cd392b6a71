package app.menu3

import flow.state.ConsumedEvent
import flow.state.EventConsumer

/**
 * One event per banner or button variant, plus displayEmpty; all start as ConsumedEvent.empty.
 */
data class SubscribeButtonEvents(
    val displayBannerAdFree: EventConsumer<Unit> = ConsumedEvent.empty,
    val displayBannerFreeTrialBlue: EventConsumer<Unit> = ConsumedEvent.empty,
    val displayBannerFreeTrialWhite: EventConsumer<Unit> = ConsumedEvent.empty,
    val displayButtonPremiumBlue: EventConsumer<Unit> = ConsumedEvent.empty,
    val displayButtonPremiumOrange: EventConsumer<Unit> = ConsumedEvent.empty,
    val displayEmpty: EventConsumer<Unit> = ConsumedEvent.empty
)
