/*
 * Handles a request to show ads. Non-VIP users get a one-time banner navigation event, and VIP
 * users get the state back unchanged.
 */
package ads5

import app.ads.placement.BannerPlacement
import app.events2.DispatchBuildersKt.createThird
import app.ipinfo.IpInfoEventsUpdate
import app.ipinfo.IpInfoViewState
import flow.state.Message2
import flow.state.Msgs
import flow.state.OneTimeEvent
import flow.state.Update

data class OnShowAdsRequestedMsg(
    private val isVipUser: Boolean
) : Message2<IpInfoViewState> {

    override fun invoke(state: IpInfoViewState) = state.update()

    fun IpInfoViewState.update(): Update<IpInfoViewState> {
        if (!isVipUser) {
            val resultViewState = IpInfoEventsUpdate.update(this) {
                copy(
                    bannerNavigate = OneTimeEvent(createThird(BannerPlacement.MeldaZoBannerNativeV2))
                )
            }
            return Msgs.createUpdate(resultViewState)
        } else {
            // An Update is still returned for VIP users, but it carries the state unchanged and no
            // banner event.
            return Msgs.createUpdate(this)
        }
    }
}
