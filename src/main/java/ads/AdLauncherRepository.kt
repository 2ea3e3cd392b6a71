/*
 * Routes banner placement events to the ad launcher for their mediation platform and republishes
 * completions as a flow. process casts the event to BannerPlacement and routes its adPlaceId
 * through launcherFactory. A Loaded config supplies the platform directly. Empty falls back to the
 * last platform cached by provider(), or drops the request if there is none. Both paths end in
 * launchWith, which hands the event to that platform's EventSink. When the sink calls back, the
 * placement is emitted on events.
 */
package ads

import adloader.Context2
import adloader.Router
import advertising.ConfigState
import advertising.SupportedMediationPlatform
import app.ads.placement.BannerPlacement
import app.events2.AsyncProcessor
import app.events2.Event
import app.events2.ParametersSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

class AdLauncherRepository(
    private val launchers: List<Pair<SupportedMediationPlatform, EventSink>>,
    private val provider: Context2,
    private val launcherFactory: Router,
) : AsyncProcessor {

    // Placements whose ad has completed.
    private val _events = MutableSharedFlow<BannerPlacement>(
        extraBufferCapacity = Int.MAX_VALUE,
    )
    /**
     * Because the buffer is unbounded, tryEmit never fails for slow collectors. With no replay,
     * placements emitted while nobody collects are lost.
     */
    val events: SharedFlow<BannerPlacement> = _events.asSharedFlow()

    private fun findLauncher(platform: SupportedMediationPlatform): EventSink {
        // The first registered pair for a platform wins. A missing platform throws
        // IllegalArgumentException, which propagates out of process.
        val launcher = launchers.firstOrNull { it.first == platform }?.second
            ?: throw IllegalArgumentException("Ad launcher for $platform is not available. Did you forget to register it?")
        return launcher
    }

    private fun launchWith(
        platform: SupportedMediationPlatform,
        event: BannerPlacement,
        params: ParametersSource,
    ) {
        val launcher = findLauncher(platform)
        // The trailing lambda is the completion callback. Whenever the sink invokes it,
        // launchCached logs and publishes this placement.
        launcher.trackEvent(event, params) {
            launchCached(event)
        }
    }

    private fun launchNotCached(
        platform: SupportedMediationPlatform,
        event: BannerPlacement,
        params: ParametersSource,
    ) {
        val level = LogLevel.DEBUG
        val tags = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = {
            LogMessage.Text("Launching cached banner ad for $platform $event")
        }
        // Each log call follows this pattern: the message lambda is built only when a current
        // logger exists and accepts DEBUG. This one is tagged by the platform, while the others
        // are tagged by this class.
        val logger = Logger2.current().takeIf { it.isLoggable(level) }
        if (logger != null) {
            logger.log(level, tags.prefixMessage(LogTags.getClassTag(platform)), message(logger.context))
        }
        launchWith(platform, event, params)
    }

    private fun launchCached(event: BannerPlacement) {
        val level = LogLevel.DEBUG
        val tags = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = {
            LogMessage.Text("On ad completed for $event")
        }
        val logger = Logger2.current().takeIf { it.isLoggable(level) }
        if (logger != null) {
            logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
        }
        emitCompleted(event)
    }

    private fun emitCompleted(event: BannerPlacement) {
        _events.tryEmit(event)
    }

    private fun launchWhenAvailable(
        event: BannerPlacement,
        params: ParametersSource,
    ) {
        val level = LogLevel.DEBUG
        val tags = MessagePrefix.NoPrefix
        val message: (LogContext) -> LogMessage = {
            LogMessage.Text("On ad not cached for $event")
        }
        val logger = Logger2.current().takeIf { it.isLoggable(level) }
        if (logger != null) {
            logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
        }
        // Reads the provider's replay cache without suspending, since process is not a suspend
        // function; when lastOrNull yields no platform the request is logged and dropped, not queued.
        provider().replayCache.lastOrNull()?.let { platform ->
            val launchMessage: (LogContext) -> LogMessage = {
                LogMessage.Text("Launching not cached banner ad for $platform $event")
            }
            val launchLogger = Logger2.current().takeIf { it.isLoggable(level) }
            if (launchLogger != null) {
                launchLogger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), launchMessage(launchLogger.context))
            }
            // The platform read from the replay cache may have changed since routing; only the
            // most recent cached value is used.
            launchWith(platform, event, params)
        } ?: run {
            val warnLevel = LogLevel.WARN
            val warnMessage: (LogContext) -> LogMessage = {
                LogMessage.Text("Active ad platform is not yet available, skipping")
            }
            val warnLogger = Logger2.current().takeIf { it.isLoggable(warnLevel) }
            if (warnLogger != null) {
                warnLogger.log(warnLevel, tags.prefixMessage(LogTags.getClassTag(this)), warnMessage(warnLogger.context))
            }
        }
    }

    override fun process(
        event: Event,
        params: ParametersSource,
    ) {
        // A non-BannerPlacement event fails the cast with ClassCastException before routing.
        // Loaded supplies its config as the platform, and Empty defers to the provider's cached
        // platform.
        when (val config = launcherFactory.route((event as BannerPlacement).adPlaceId)) {
            is ConfigState.Loaded -> launchNotCached(config.config, event, params)
            ConfigState.Empty.INSTANCE -> launchWhenAvailable(event, params)
        }
    }
}
