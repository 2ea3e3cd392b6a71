/*
 * Handles a premium click on the menu. It sets a one-time navigation event carrying a subscription
 * source, and it logs a button-click analytics event in the same update.
 */
package app.requests

import analytics.AnalyticsEvents
import analytics.events.LogAnalyticsEventCmd
import app.events2.DispatchBuildersKt.createThird
import app.menu3.MenuState
import flow.state.Message2
import flow.state.Msgs
import flow.state.OneTimeEvent
import flow.state.Update
import paywall.SubscriptionSource as ClickSource

data class OnPremiumClickedMsg(
    private val from: String,
    private val bannerId: String
) : Message2<MenuState> {

    override fun invoke(state: MenuState) = state.update()

    fun MenuState.update(): Update<MenuState> {
        // The two fields play separate roles: from only becomes the navigation source, and
        // bannerId only tags the analytics event.
        return Msgs.createSingleUpdate(
            copy(
                navigate = OneTimeEvent(createThird(ClickSource(from)))
            ),
            LogAnalyticsEventCmd(AnalyticsEvents.buttonClick(bannerId))
        )
    }

}
