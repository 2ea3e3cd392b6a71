/*
 * Turns the callback-based AdsManager interstitial display into a Flow of AdEvent. Listener
 * callbacks push click, dismissal and impression events into an unbounded channel. If showAd
 * returns false, Unavailable is queued instead.
 */
package ads

import advertising.AdEvent
import app.ads.placement.InterstitialAdScreen
import app.ads8.AdsManager
import app.events2.ParametersSource
import kotlinx.coroutines.channels.trySendBlocking
import fragment.host.FragmentHostConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformWhile
import logging.LogLevel
import logging.log
import v2.AdEventListener

class LegacyAdLauncher(
    private val adManager: AdsManager
) : FlowProvider {

    override fun createFlow(
        e: InterstitialAdScreen,
        parameters: ParametersSource
    ) : Flow<AdEvent> {
        // Parameters must be a FragmentHostConfig, or the cast throws ClassCastException.
        return loadAd(e, parameters as FragmentHostConfig)
    }

    fun loadAd(e: InterstitialAdScreen, hostConfig: FragmentHostConfig): Flow<AdEvent> {
        // With unlimited capacity, trySendBlocking does not wait for space, so listener callbacks
        // return at once.
        val channel = Channel<AdEvent>(capacity = Channel.UNLIMITED)
        LegacyAdLauncher@this.log(LogLevel.DEBUG) { "Launching legacy AdMob interstitial" }
        if (!adManager.showAd(e.adPlaceId, object : AdEventListener {
                override fun onAdClicked(){
                    channel.trySendBlocking(AdEvent.Clicked(e.screenId, e.adPlaceId))
                }

                override fun onAdClosed() {
                    channel.trySendBlocking(AdEvent.Dismissed(e.screenId, e.adPlaceId))
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    channel.trySendBlocking(AdEvent.Impression(e.screenId, e.adPlaceId))
                }
            })
        ) {
            // Queued when showAd reports failure, so the flow ends once it reaches this event.
            channel.trySendBlocking(AdEvent.Unavailable(e.screenId, e.adPlaceId))
        }
        // Each event is passed on; the flow completes after an unavailable or dismissed event
        return channel.receiveAsFlow()
            .transformWhile {
                emit(it)
                // The terminal event is emitted before false is returned, so collectors still
                // receive it.
                it !is AdEvent.Unavailable && it !is AdEvent.Dismissed
            }
    }
}
