/*
 * Picks a cached ad for an interstitial placement and turns its lifecycle into a flow of AdEvent
 * values. load tries the cached interstitial first, then the cached native ad, and otherwise
 * returns a single Unavailable event. The interstitial path bridges FullScreenContentCallback
 * callbacks into a channel and detaches the callback when the flow completes. The native path
 * relays NativeAdEvent values from adSource after opening a destination through ResultHelper. Both
 * paths share the adCache slots, and each slot is cleared once its ad is used.
 */
package ads2

import ads.FlowProvider
import adevents.NativeAdEvent
import adevents.AdEventHandler
import advertising.AdEvent
import app.ads.placement.InterstitialAdScreen
import screens.ScreenOnScreenSystem
import app.ads6.AdHolder
import app.events2.ParametersSource
import app.events2.DispatchBuildersKt.createThird
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import fragment.host.FragmentHostConfig
import fragment.host.ResultHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformWhile
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.MessagePrefix
import logging.LogTags

class AdFlowController(
    private val adCache: AdHolder,
    private val adSource: AdEventHandler,
) : FlowProvider {

    override fun createFlow(screen: InterstitialAdScreen, params: ParametersSource): Flow<AdEvent> {
        // The cast throws ClassCastException when params is any other ParametersSource, so callers
        // must pass a FragmentHostConfig.
        return load(screen, params as FragmentHostConfig)
    }

    private fun showInterstitial(
        ad: InterstitialAd,
        screen: InterstitialAdScreen,
        config: FragmentHostConfig,
    ): Flow<AdEvent> {
        // With unlimited capacity, trySendBlocking from the SDK callbacks never waits, and events
        // raised before anyone collects are buffered rather than lost.
        val channel = Channel<AdEvent>(Channel.UNLIMITED)
        ad.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    log(this, LogLevel.DEBUG) { LogMessage.Text("Ad was clicked: $screen $ad") }
                    channel.trySendBlocking(AdEvent.Clicked(screen.screenId, screen.adPlaceId))
                }

                override fun onAdDismissedFullScreenContent() {
                    log(this, LogLevel.DEBUG) { LogMessage.Text("Ad dismissed fullscreen content") }
                    channel.trySendBlocking(AdEvent.Dismissed(screen.screenId, screen.adPlaceId))
                }

                override fun onAdFailedToShowFullScreenContent(e: AdError) {
                    val exception = AdShowException("Ad failed to show fullscreen content: $e")
                    log(this, LogLevel.ERROR, LogTags.messageWithThrowable({ null }, exception))
                    channel.trySendBlocking(AdEvent.Unavailable(screen.screenId, screen.adPlaceId))
                }

                override fun onAdImpression() {
                    log(this, LogLevel.DEBUG) { LogMessage.Text("Ad recorded an impression") }
                    channel.trySendBlocking(AdEvent.Impression(screen.screenId, screen.adPlaceId))
                }

                override fun onAdShowedFullScreenContent() {
                    log(this, LogLevel.DEBUG) { LogMessage.Text("Ad showed fullscreen content") }
                }
            }

        log(ad, LogLevel.DEBUG) { LogMessage.Text("Launching AdMob interstitial $ad") }
        // The ad is shown before the flow is returned, so showing does not wait for collection;
        // early callbacks land in the channel.
        ad.show(config.host)

        // Emits every event and stops after the ad is gone (dismissed or failed to show)
        return channel
            .receiveAsFlow()
            .transformWhile {
                emit(it)
                it !is AdEvent.Unavailable && it !is AdEvent.Dismissed
            }
            .onCompletion { ad.fullScreenContentCallback = null }
    }

    private fun showNative(
        ad: NativeAd,
        screen: InterstitialAdScreen,
        config: FragmentHostConfig,
    ): Flow<AdEvent> {
        val adEvents =
            flow {
                // This flow is cold: adSource.events is subscribed only when the caller collects,
                // and each collection subscribes again.
                adSource.events.collect { event ->
                    log(this, LogLevel.DEBUG) { LogMessage.Text("On full screen native ad event $event") }
                    when (event) {
                        NativeAdEvent.Dismiss -> {
                            emit(AdEvent.Dismissed(screen.screenId, screen.adPlaceId))
                        }
                        NativeAdEvent.Click -> {
                            emit(AdEvent.Clicked(screen.screenId, screen.adPlaceId))
                        }
                        NativeAdEvent.Impression -> {
                            // The native slot is freed only on impression, so until then a later
                            // load can pick up and launch the same native ad again.
                            adCache.nativeAd = null
                            emit(AdEvent.Impression(screen.screenId, screen.adPlaceId))
                        }
                        is NativeAdEvent.Fail,
                        NativeAdEvent.Request,
                        NativeAdEvent.Success,
                        NativeAdEvent.Other,
                        -> Unit
                    }
                }
            }.transformWhile {
                emit(it)
                // The mapping above never produces Unavailable, so in practice only Dismissed ends
                // this flow.
                it !is AdEvent.Unavailable && it !is AdEvent.Dismissed
            }

        log(ad, LogLevel.DEBUG) { LogMessage.Text("Launching AdMob full screen native $ad") }
        // The destination is opened here, when showNative is called, not when adEvents is
        // collected.
        val destination = createThird(ScreenOnScreenSystem(screen.adPlaceId, screen.screenId))
        ResultHelper.resolveResult(config).subscribe(destination)
        return adEvents
    }

    private fun loadNative(
        screen: InterstitialAdScreen,
        config: FragmentHostConfig,
    ) = adCache.nativeAd?.let {
        // This yields null when no native ad is cached, which lets load fall through to
        // Unavailable.
        showNative(it, screen, config)
    }

    private fun loadInterstitial(
        screen: InterstitialAdScreen,
        config: FragmentHostConfig,
    ) = adCache.interstitialAd?.let {
        // The slot is cleared before showing, so a given interstitial is handed out at most once
        // even if showing fails.
        adCache.interstitialAd = null
        showInterstitial(it, screen, config)
    }

    /**
     * For example, with no interstitial but a cached native ad, loadInterstitial yields null,
     * loadNative returns the native flow, and flowOf is skipped. With neither ad cached, the
     * caller gets one Unavailable event and completion.
     */
    fun load(
        screen: InterstitialAdScreen,
        config: FragmentHostConfig,
    ): Flow<AdEvent> =
        loadInterstitial(screen, config)
            ?: loadNative(screen, config)
            ?: flowOf(AdEvent.Unavailable(screen.screenId, screen.adPlaceId))

    /**
     * This exception is created only to carry the AdError text into the error log; it is never
     * thrown.
     */
    private class AdShowException(
        message: String,
    ) : Exception(message)
}

// Logs through the current logger when the level is enabled, tagged after the given source
private inline fun log(
    source: Any,
    level: LogLevel,
    message: (LogContext) -> LogMessage,
) {
    val prefix: MessagePrefix = MessagePrefix.NoPrefix
    // takeIf leaves logger null when the level is disabled, so the message lambda and tag lookup
    // are skipped entirely.
    val logger = Logger2.current().takeIf { it.isLoggable(level) }
    if (logger != null) {
        logger.log(level, prefix.prefixMessage(LogTags.getClassTag(source)), message(logger.context))
    }
}
