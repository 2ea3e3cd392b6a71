/*
 * Routes a banner placement to one of two screen launches, depending on its destination. Root
 * placements open an AdMob banner screen and call the completion callback at once. Overlay
 * placements first start a collector of native ad events that logs each event; only after the
 * first success does it clear the holder's native banner and call the callback. Both paths wrap
 * the screen with createThird and pass it to the result resolved for the fragment host.
 */
package ads2

import ads.EventSink
import app.ads.placement.BannerPlacement
import app.ads.placement.Destination
import app.ads.screen.AdMobNativeBannerScreen
import app.ads.screen.AdPlaceId
import app.events2.ParametersSource
import app.events2.DispatchBuildersKt.createThird
import fragment.host.FragmentHostConfig
import fragment.host.ResultHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.lifecycleScope
import adevents.AdEventHandler
import adevents.NativeAdEvent
import app.ads6.AdHolder
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

class BannerAdHandler(
    private val tracker: AdHolder,
    private val config: AdEventHandler,
) : EventSink {

    /**
     * The source is cast unchecked, so any ParametersSource that is not a FragmentHostConfig
     * throws ClassCastException here.
     */
    override fun trackEvent(
        parameters: BannerPlacement,
        source: ParametersSource,
        onEnd: () -> Unit,
    ) = dispatch(parameters, source as FragmentHostConfig, onEnd)

    fun dispatch(
        placement: BannerPlacement,
        fragmentHost: FragmentHostConfig,
        onLaunched: () -> Unit,
    ) { when (placement.placement) {
        is Destination.Root -> {
            launchBanner(placement, fragmentHost)
            // The callback runs right after the screen is requested, not when the banner loads or
            // closes.
            onLaunched()
        }
        is Destination.Overlay -> launchNativeBanner(placement, fragmentHost, onLaunched)
    } }

    private fun launchBanner(placement: BannerPlacement, fragmentHost: FragmentHostConfig) {
        val level = LogLevel.DEBUG
        val tags: MessagePrefix = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = { LogMessage.Text("Launching AdMob banner") }
        // The logger is kept only when DEBUG is loggable; otherwise it is null, so nothing is
        // logged and the message lambda is never evaluated.
        val logger = Logger2.current().takeIf { it.isLoggable(level) }
        logger?.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))

        val destination = createThird(
            AdPlaceId(placement.adPlaceId)
        )
        ResultHelper.resolveResult(fragmentHost).subscribe(destination)
    }

    private fun launchNativeBanner(
        placement: BannerPlacement,
        fragmentHost: FragmentHostConfig,
        onLaunched: () -> Unit,
    ) {
        // Waits for the first success event, then clears the stored native banner.
        fragmentHost.owner.lifecycleScope.launchWhenStarted {
            // Collection pauses while the owner is below STARTED. It is cancelled when the
            // lifecycle is destroyed, and then onLaunched is never called.
            config.events.onEach { event ->
                val eventLevel = LogLevel.DEBUG
                val eventTags: MessagePrefix = MessagePrefix.NoPrefix
                val eventMessage: (LogContext) -> LogMessage =
                    { LogMessage.Text("On AdMob native banner event $event") }
                val eventLogger = Logger2.current().takeIf { it.isLoggable(eventLevel) }
                eventLogger?.log(eventLevel, eventTags.prefixMessage(LogTags.getClassTag(this)), eventMessage(eventLogger.context))
            }
                .first { it is NativeAdEvent.Success }
            // first stops collecting after its match, so this runs once. If the flow ends without
            // a Success, first throws NoSuchElementException and this step is skipped.
            tracker.setNativeAdBanner(null)
            onLaunched()
        }

        val level = LogLevel.DEBUG
        val tags: MessagePrefix = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = { LogMessage.Text("Launching AdMob native banner") }
        val logger = Logger2.current().takeIf { it.isLoggable(level) }
        logger?.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))

        // The Overlay cast holds because dispatch calls this method only from its Overlay branch.
        val destination = createThird(
            AdMobNativeBannerScreen(
                placement.adPlaceId,
                placement.placement as Destination.Overlay,
            )
        )
        ResultHelper.resolveResult(fragmentHost).subscribe(destination)
    }
}
