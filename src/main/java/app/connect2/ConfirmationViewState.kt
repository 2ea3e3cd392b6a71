/*
 * Holds which confirmation screen to show plus one-shot events, each starting already consumed so
 * a fresh state triggers nothing.
 */
package app.connect2

import flow.state.ConsumedEvent
import flow.state.EventConsumer
import confirmation.ConfirmationType

data class ConfirmationViewState(
    val screen: ConfirmationType = ConfirmationType.NoConfirmation,
    val showLegacyAd: EventConsumer = ConsumedEvent.instance,
    val navigate: EventConsumer = ConsumedEvent.instance,
    val bannerNavigate: EventConsumer = ConsumedEvent.instance
)
