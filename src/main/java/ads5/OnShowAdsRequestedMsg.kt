package ads5

import app.ads.placement.BannerPlacement
import app.events2.createThird
import app.ipinfo.IpInfoEventsUpdate
import app.ipinfo.IpInfoViewState
import flow.state.consumer
import flow.state.Message2
import flow.state.Msgs
import flow.state.Update

data class OnShowAdsRequestedMsg(
    private val isVipUser: Boolean
) : Message2 {

    override fun IpInfoViewState.update(): Update {
        // VIP users get no banner: the state comes back unchanged and no banner navigation event
        // is emitted.
        if (!isVipUser) {
            val resultViewState = IpInfoEventsUpdate.update(this) {
                copy(
                    bannerNavigate = createThird(BannerPlacement.MeldaZoBannerNativeV2).consumer()
                )
            }
            return Msgs.single(resultViewState)
        } else {
            return Msgs.single(this)
        }
    }
}
