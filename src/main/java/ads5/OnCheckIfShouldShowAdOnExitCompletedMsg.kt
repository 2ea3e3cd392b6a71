package ads5

import app.events2.createFirst
import app.events2.createFourth
import app.ads.placement.InterstitialAdScreen
import app.ipinfo.IpInfoEventsUpdate
import app.ipinfo.IpInfoViewState
import flow.state.consumer
import flow.state.Message2
import flow.state.Msgs
import flow.state.Update
import navigation.CloseScreen

data class OnCheckIfShouldShowAdOnExitCompletedMsg(
    private val isVipUser: Boolean
) : Message2 {

    override fun IpInfoViewState.update(): Update {
        // A VIP user never gets the exit ad, whatever flag the last interstitial state left set.
        val resultViewState = copy(showCloseAd = showCloseAd && !isVipUser)
        return Msgs.single(
            IpInfoEventsUpdate.update(resultViewState) {
                // Branches on the adjusted state, so a suppressed ad closes the screen directly.
                if (resultViewState.showCloseAd) {
                    copy(navigate = createFourth(InterstitialAdScreen("ip_info_exit")).consumer())
                } else {
                    copy(navigate = createFirst(CloseScreen).consumer())
                }
            }
        )
    }
}
