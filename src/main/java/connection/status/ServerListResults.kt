package connection.status

import app.ads.placement.BannerPlacement
import app.ads.placement.InterstitialAdScreen
import app.events2.DispatchBuildersKt.createFirst
import app.events2.DispatchBuildersKt.createFourth
import app.events2.DispatchBuildersKt.createThird
import app.server2.ServerListViewState
import flow.state.Message2
import flow.state.Msgs
import flow.state.OneTimeEvent
import flow.state.Update
import navigation.CloseScreen

/**
 * The server list opened: users who are not VIP get the server-list banner.
 */
data class CellularResult(
    private val isVipUser: Boolean
) : Message2<ServerListViewState> {

    override fun invoke(state: ServerListViewState): Update<ServerListViewState> =
        if (isVipUser) {
            Msgs.createUpdate(state)
        } else {
            Msgs.createUpdate(
                state.copy(
                    events = state.events.copy(
                        adNavigate = OneTimeEvent(createThird(BannerPlacement.VpnServerListBanner))
                    )
                )
            )
        }
}

/**
 * The user leaves the server list: the close ad ("vpn_msg", as the tabbed server list shows it)
 * when one is due and the user is not VIP,
 * otherwise the screen closes.
 */
data class WifiResult(
    private val isVipUser: Boolean
) : Message2<ServerListViewState> {

    override fun invoke(state: ServerListViewState): Update<ServerListViewState> {
        val resultViewState = state.copy(showCloseAd = state.showCloseAd && !isVipUser)
        val navigate = if (resultViewState.showCloseAd) {
            OneTimeEvent(createFourth(InterstitialAdScreen("vpn_msg")))
        } else {
            OneTimeEvent(createFirst(CloseScreen))
        }
        return Msgs.createUpdate(resultViewState.copy(events = resultViewState.events.copy(navigate = navigate)))
    }
}
