package ads

import advertising.AdEvent
import app.server2.ServerListViewState
import flow.state.Message2
import flow.state.Msgs
import flow.state.Update

/**
 * Forwards an interstitial ad event of the server list screen, with that screen's interstitial
 * ad id. Every event except Dismissed keeps the close ad pending; Dismissed clears it.
 */
data class AdEventMessage(
    private val event: AdEvent,
    val interstitialAdId: String?,
) : Message2<ServerListViewState> {

    override fun invoke(state: ServerListViewState): Update<ServerListViewState> =
        Msgs.createUpdate(state.copy(showCloseAd = event !is AdEvent.Dismissed))
}
