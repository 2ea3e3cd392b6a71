/*
 * Decides what happens when the exit check completes. A VIP user never gets the close ad. The
 * navigation event then either opens the "ip_info_exit" interstitial ad screen or closes the
 * screen.
 */
package ads5

import app.events2.DispatchBuildersKt.createFirst
import app.events2.DispatchBuildersKt.createFourth
import app.ads.placement.InterstitialAdScreen
import app.ipinfo.IpInfoEventsUpdate
import app.ipinfo.IpInfoViewState
import flow.state.Message2
import flow.state.Msgs
import flow.state.OneTimeEvent
import flow.state.Update
import navigation.CloseScreen

data class OnCheckIfShouldShowAdOnExitCompletedMsg(
    private val isVipUser: Boolean
) : Message2<IpInfoViewState> {

    override fun invoke(state: IpInfoViewState) = state.update()

    fun IpInfoViewState.update(): Update<IpInfoViewState> {
        // The flag can only drop to false here. For example, showCloseAd true with isVipUser true
        // becomes false, and false stays false.
        val resultViewState = copy(showCloseAd = showCloseAd && !isVipUser)
        return Msgs.createUpdate(
            IpInfoEventsUpdate.update(resultViewState) {
                if (resultViewState.showCloseAd) {
                    copy(navigate = OneTimeEvent(createFourth(InterstitialAdScreen("ip_info_exit"))))
                } else {
                    copy(navigate = OneTimeEvent(createFirst(CloseScreen)))
                }
            }
        )
    }
}
