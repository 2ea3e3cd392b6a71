/*
 * Leaves the banner state unchanged and returns one LogAnalyticsEventCommand carrying the event,
 * so logging runs as a command rather than as a state change.
 */
package app.ads.state

import analytics.Event
import app.banner3.BannerViewState
import commands.LogAnalyticsEventCommand
import flow.state.Message2
import flow.state.Update
import flow.state.createSingleUpdate

data class OnLogAnalyticsEventMsg(
    private val event: Event,
) : Message2<BannerViewState> {

    override fun invoke(state: BannerViewState): Update<BannerViewState> {
        return createSingleUpdate(state,
            LogAnalyticsEventCommand(
                event = event
            )
        )
    }
}
