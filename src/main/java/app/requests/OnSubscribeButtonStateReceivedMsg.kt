/*
 * Applies a received subscribe button config to the menu's subscribe button events. For most
 * designs, the display field matching config.design is set to OneTimeEvents.empty() and the other
 * fields are kept as they were.
 */
package app.requests

import app.menu3.MenuState
import app.menu3.SubscribeButtonEvents
import app.menu3.SubscribeButtonEventsUpdate
import app.subscribe.SubscribeButtonConfig
import app.subscribe.SubscribeButtonDesign
import flow.state.Message2
import flow.state.Msgs
import flow.state.OneTimeEvents
import flow.state.Update

data class OnSubscribeButtonStateReceivedMsg(
    val config: SubscribeButtonConfig
) : Message2<MenuState> {

    override fun invoke(state: MenuState) = state.update()

    fun MenuState.update(): Update<MenuState> {
        return Msgs.createUpdate(
            SubscribeButtonEventsUpdate.update(this) {
                // This when is used as an expression with no else branch, so it compiles only
                // while these branches cover every SubscribeButtonDesign value. Adding a design
                // means adding a branch here.
                when (config.design) {
                    SubscribeButtonDesign.BANNER_AD_FREE -> copy(
                        displayBannerAdFree = OneTimeEvents.empty()
                    )
                    SubscribeButtonDesign.BANNER_FREE_TRIAL_BLUE -> copy(
                        displayBannerFreeTrialBlue = OneTimeEvents.empty()
                    )
                    SubscribeButtonDesign.BANNER_FREE_TRIAL_WHITE -> copy(
                        displayBannerFreeTrialWhite = OneTimeEvents.empty()
                    )
                    SubscribeButtonDesign.BUTTON_PREMIUM_BLUE -> copy(
                        displayButtonPremiumBlue = OneTimeEvents.empty()
                    )
                    SubscribeButtonDesign.BUTTON_PREMIUM_ORANGE -> copy(
                        displayButtonPremiumOrange = OneTimeEvents.empty()
                    )
                    // Unlike the other branches, NONE builds a new SubscribeButtonEvents instead
                    // of copying. Every field it does not pass takes its constructor default
                    // rather than its previous value.
                    SubscribeButtonDesign.NONE -> SubscribeButtonEvents(
                        displayEmpty = OneTimeEvents.empty()
                    )
                }
            }
        )
    }
}
