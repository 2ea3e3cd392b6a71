/*
 * Records whether the close ad should still be offered, based on the latest interstitial ad event.
 */
package ads5

import advertising.AdEvent
import app.ipinfo.IpInfoViewState
import flow.state.Message2
import flow.state.Msgs
import flow.state.Update

data class OnInterstitialAdStateReceivedMsg(
    private val interstitialAdState: AdEvent
) : Message2<IpInfoViewState> {

    override fun invoke(state: IpInfoViewState) = state.update()

    fun IpInfoViewState.update(): Update<IpInfoViewState> {
        // Every event except Dismissed sets the flag back to true.
        val resultViewState = copy(showCloseAd = interstitialAdState !is AdEvent.Dismissed)
        return Msgs.createUpdate(resultViewState)
    }

}
