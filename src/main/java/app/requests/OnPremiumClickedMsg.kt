package app.requests

import analytics.AnalyticsEvents
import analytics.events.LogAnalyticsEventCmd
import app.events2.createThird
import app.menu3.MenuState
import flow.state.consumer
import flow.state.Message2
import flow.state.Msgs
import flow.state.Update
import premium.ClickSource

data class OnPremiumClickedMsg(
    private val from: String,
    private val bannerId: String
) : Message2 {

    override fun MenuState.update(): Update {
        // Navigation and the analytics log go out in one update; from only feeds navigation,
        // bannerId only the log.
        return Msgs.createSingleUpdate(
            copy(
                navigate = createThird(ClickSource(from)).consumer()
            ),
            LogAnalyticsEventCmd(AnalyticsEvents.buttonClick(bannerId))
        )
    }

}
