/*
 * One event for each subscribe banner or button variant the menu may show, plus an empty variant;
 * all start as the shared ConsumedEvent.instance.
 */
package app.menu3

import flow.state.ConsumedEvent
import flow.state.EventConsumer

data class SubscribeButtonEvents(
    val displayBannerAdFree: EventConsumer = ConsumedEvent.instance,
    val displayBannerFreeTrialBlue: EventConsumer = ConsumedEvent.instance,
    val displayBannerFreeTrialWhite: EventConsumer = ConsumedEvent.instance,
    val displayButtonPremiumBlue: EventConsumer = ConsumedEvent.instance,
    val displayButtonPremiumOrange: EventConsumer = ConsumedEvent.instance,
    val displayEmpty: EventConsumer = ConsumedEvent.instance
)
