package ads

import advertising.AdEvent
import app.ads.placement.InterstitialAdScreen
import app.ads8.AdsManager
import app.events2.ParametersSource
import dv.k_2
import fragment.host.FragmentHostConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformWhile
import logging.debug
import v2.AdEventListener

class LegacyAdLauncher(
    private val adManager: AdsManager
) : FlowProvider {

    override fun createFlow(
        e: InterstitialAdScreen,
        parameters: ParametersSource
    ) : Flow<AdEvent> {
        // Parameters must be a FragmentHostConfig; any other source throws ClassCastException.
        return loadAd(e, parameters as FragmentHostConfig)
    }

    fun loadAd(e: InterstitialAdScreen, hostConfig: FragmentHostConfig): Flow<AdEvent> {
        // Unlimited capacity keeps every posted event until the flow is collected.
        val channel = Channel<AdEvent>(capacity = Channel.UNLIMITED)
        LegacyAdLauncher@this.debug { "Launching legacy AdMob interstitial" }
        if (!adManager.showAd(e.adPlaceId, object : AdEventListener {
                override fun onAdClicked(){
                    k_2.b(channel, AdEvent.Clicked(e.screenId, e.adPlaceId))
                }

                override fun onAdClosed() {
                    k_2.b(channel, AdEvent.Dismissed(e.screenId, e.adPlaceId))
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    k_2.b(channel, AdEvent.Impression(e.screenId, e.adPlaceId))
                }
            })
        ) {
            // When showAd returns false, Unavailable is the only event, and it ends the flow.
            k_2.b(channel, AdEvent.Unavailable(e.screenId, e.adPlaceId))
        }
        // Each event is passed on; the flow completes after an unavailable or dismissed event
        return channel.receiveAsFlow()
            .transformWhile {
                emit(it)
                // The ending event is still emitted before this returns false.
                it !is AdEvent.Unavailable && it !is AdEvent.Dismissed
            }
    }
}
