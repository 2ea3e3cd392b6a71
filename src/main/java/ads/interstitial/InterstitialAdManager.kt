/*
 * Turns the IronSource interstitial SDK callbacks into one shared stream of ShowState events and
 * runs loading and showing on top of it. One SDK listener is registered while the shared stream
 * has subscribers. The init collector holds a subscription for the scope's lifetime, so the
 * listener stays in place. loadAd and show each subscribe first and only then call into the SDK,
 * because the stream replays nothing and earlier callbacks would be lost. A boolean state flow
 * goes up when a show starts and goes down on Closed or ShowFailed.
 */
package ads.interstitial

import errors.toBannerAdException
import app.banner.ShowState
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

/**
 * The given scope hosts both the shared event stream and the init collector; cancelling it stops
 * both, which removes the SDK listener.
 */
internal class InterstitialAdManager(scope: CoroutineScope) {

    /**
     * Callbacks map to states as ready to Expired, opened to Displayed, show succeeded to
     * Dismissed, closed to Closed, clicked to Clicked, and the two failures to LoadFailed and
     * ShowFailed. trySendBlocking blocks the SDK's calling thread rather than dropping an event
     * when the buffer is full. The sharing uses replay 0 and WhileSubscribed, so the listener
     * lives only while something collects.
     */
    private val events = callbackFlow<ShowState> {
        IronSource.setInterstitialListener(
            object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    val level = LogLevel.DEBUG
                    val tags = MessagePrefix.NoPrefix
                    val message = { _: LogContext -> LogMessage.Text("IronSource interstitial ad ready") }
                    // Inside the listener object, this is the anonymous listener, so the class tag
                    // comes from it. The message lambda runs only when a logger exists and the
                    // level is enabled.
                    val logger = Logger2.current().takeIf { it.isLoggable(level) }
                    if (logger != null) {
                        logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
                    }

                    // loadAd reads Expired as a successful load, so this state completes a pending
                    // load.
                    trySendBlocking(ShowState.Expired)
                }

                override fun onInterstitialAdLoadFailed(error: IronSourceError) {
                    val level = LogLevel.ERROR
                    val tags = MessagePrefix.NoPrefix
                    val message = { _: LogContext -> LogMessage.Text("IronSource interstitial ad load failed: $error") }
                    val logger = Logger2.current().takeIf { it.isLoggable(level) }
                    if (logger != null) {
                        logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
                    }

                    // Failures are logged twice: first as text with the raw SDK error, then as the
                    // converted exception with no extra text.
                    val core = error.toBannerAdException()
                    val throwableMessage = LogTags.messageWithThrowable({ _: LogContext -> null }, core)
                    val errorLogger = Logger2.current().takeIf { it.isLoggable(level) }
                    if (errorLogger != null) {
                        errorLogger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), throwableMessage(errorLogger.context))
                    }

                    trySendBlocking(ShowState.LoadFailed(error = core))
                }

                override fun onInterstitialAdOpened() {
                    val level = LogLevel.DEBUG
                    val tags = MessagePrefix.NoPrefix
                    val message = { _: LogContext -> LogMessage.Text("IronSource interstitial ad opened") }
                    val logger = Logger2.current().takeIf { it.isLoggable(level) }
                    if (logger != null) {
                        logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
                    }

                    trySendBlocking(ShowState.Displayed)
                }

                override fun onInterstitialAdClosed() {
                    val level = LogLevel.DEBUG
                    val tags = MessagePrefix.NoPrefix
                    val message = { _: LogContext -> LogMessage.Text("IronSource interstitial ad closed") }
                    val logger = Logger2.current().takeIf { it.isLoggable(level) }
                    if (logger != null) {
                        logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
                    }

                    trySendBlocking(ShowState.Closed)
                }

                override fun onInterstitialAdShowSucceeded() {
                    val level = LogLevel.DEBUG
                    val tags = MessagePrefix.NoPrefix
                    val message = { _: LogContext -> LogMessage.Text("IronSource interstitial ad show succeeded") }
                    val logger = Logger2.current().takeIf { it.isLoggable(level) }
                    if (logger != null) {
                        logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
                    }

                    trySendBlocking(ShowState.Dismissed)
                }

                override fun onInterstitialAdShowFailed(error: IronSourceError) {
                    val level = LogLevel.ERROR
                    val tags = MessagePrefix.NoPrefix
                    val message = { _: LogContext -> LogMessage.Text("IronSource interstitial ad show failed: $error") }
                    val logger = Logger2.current().takeIf { it.isLoggable(level) }
                    if (logger != null) {
                        logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
                    }

                    val core = error.toBannerAdException()
                    val throwableMessage = LogTags.messageWithThrowable({ _: LogContext -> null }, core)
                    val errorLogger = Logger2.current().takeIf { it.isLoggable(level) }
                    if (errorLogger != null) {
                        errorLogger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), throwableMessage(errorLogger.context))
                    }

                    trySendBlocking(ShowState.ShowFailed(error = core))
                }

                override fun onInterstitialAdClicked() {
                    val level = LogLevel.DEBUG
                    val tags = MessagePrefix.NoPrefix
                    val message = { _: LogContext -> LogMessage.Text("IronSource interstitial ad clicked") }
                    val logger = Logger2.current().takeIf { it.isLoggable(level) }
                    if (logger != null) {
                        logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
                    }

                    trySendBlocking(ShowState.Clicked)
                }
            },
        )

        // Runs when the last subscriber leaves; a later subscriber starts the producer again and
        // registers a fresh listener.
        awaitClose { IronSource.removeInterstitialListener() }
    }
        .buffer()
        .shareIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(replayExpirationMillis = 0),
            replay = 0,
        )

    // Set while an interstitial is on screen; cleared once it closes or fails to show.
    private val loadingFlag = MutableStateFlow(false)
    /**
     * Read-only view, so callers can observe the flag but only this class changes it.
     */
    private val loadingState = loadingFlag.asStateFlow()

    /**
     * The collector lives as long as the scope, so the flag is cleared even when no show flow is
     * being collected. For example, if a show collector is cancelled mid-show, a later Closed
     * still lowers the flag.
     */
    init {
        events
            .filter { it is ShowState.ShowFailed || it == ShowState.Closed }
            .onEach { loadingFlag.emit(false) }
            .launchIn(scope)
    }

    // Starts loading once subscribed and completes with the first load outcome.
    suspend fun loadAd(): Result<Unit> {
        // onSubscription runs after the subscriber is registered on the shared stream, so the
        // ready or failed callback from loadInterstitial cannot arrive before anything listens.
        val subscribedEvents = events
            .onSubscription {
                val level = LogLevel.DEBUG
                val tags = MessagePrefix.NoPrefix
                val message = { _: LogContext -> LogMessage.Text("Started loading iron source interstitial ad") }
                val logger = Logger2.current().takeIf { it.isLoggable(level) }
                if (logger != null) {
                    // Here this is the flow collector, so the outer class is named to get its tag.
                    logger.log(level, tags.prefixMessage(LogTags.getClassTag(this@InterstitialAdManager)), message(logger.context))
                }

                IronSource.loadInterstitial()
            }

        // first() cancels collection after the first emitted result. Other states are skipped, and
        // the shared stream never completes, so this suspends until Expired or LoadFailed arrives
        // or the caller is cancelled.
        return flow {
            subscribedEvents.collect { state ->
                when (state) {
                    is ShowState.LoadFailed -> emit(Result.failure(state.error))
                    ShowState.Expired -> emit(Result.success(Unit))
                    else -> Unit
                }
            }
        }.first()
    }

    /**
     * The ad is shown when the returned flow is collected, once its collector is subscribed. The
     * flow completes after a Closed or ShowFailed state, and that last state is included.
     */
    fun show(placementName: String): Flow<ShowState> {
        // The returned flow is cold: each collection subscribes again, raises the flag and asks
        // the SDK to show once more.
        val showEvents = events
            .onSubscription {
                loadingFlag.update { true }
                showAd(placementName = placementName)
            }
            .transformWhile { state ->
                emit(state)

                // The terminal state is emitted before this returns false, so collectors see
                // Closed or ShowFailed as the last value. Other states, including Expired or
                // LoadFailed, pass through unchanged.
                state != ShowState.Closed && state !is ShowState.ShowFailed
            }

        // This logs when show is called, not when the returned flow is collected and the ad is
        // actually requested.
        val level = LogLevel.DEBUG
        val tags = MessagePrefix.NoPrefix
        val message = { _: LogContext -> LogMessage.Text("IronSource showing interstitial") }
        val logger = Logger2.current().takeIf { it.isLoggable(level) }
        if (logger != null) {
            logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
        }

        return showEvents
    }

    private fun showAd(placementName: String) {
        // A name of only whitespace, such as "  ", counts as blank, so the SDK's no-argument show
        // is used instead of a named placement.
        if (placementName.isBlank()) {
            IronSource.showInterstitial()
        } else {
            IronSource.showInterstitial(placementName)
        }
    }

    /**
     * Asks the SDK directly; it does not consult the event stream or the flag.
     */
    fun isReady() = IronSource.isInterstitialReady()

    fun getLoadingStateFlow() = loadingState
}
