package ads.banner3

import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsStringData
import analytics.loadTimeEvent
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import ads.banner.IronSourceBannerFragment
import ads.interstitial.BannerController
import app.ads.core.AdScope
import app.analytics.entry.LogEntry
import app.cache.outcome.emitOutcomeOrMap
import app.errors.describe
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

/**
 * Manages the lifecycle of IronSource banner ads and integrates loading with analytics.
 *
 * Uses atomic state transitions so that only one banner layout loads at a time.
 *
 * @param loader handles running the loader suspend function inside analytics
 * @param repository abstraction over the banner loading APIs
 * @see BannerLayoutCreator
 * @see BannerController
 */
internal class BannerLoader(
    private val loader: AdScope,
    private val repository: BannerController,
) : BannerLayoutCreator {
    /**
     * Represents possible states of the banner loading process.
     *
     * State transitions are atomic and flow from Idle to Loaded state and finally to Idle again.
     */
    sealed interface BannerState {
        /** Initial state - ready to load a new banner */
        object IdleState : BannerState

        /** A banner layout currently holding the loading slot. */
        class LoadedState(val layout: IronSourceBannerLayout) : BannerState
    }

    /**
     * Single loading slot shared by every layout this loader creates. A LoadedState is left only
     * through destroyLayout of the layout it holds.
     */
    private val state = MutableStateFlow<BannerState>(BannerState.IdleState)

    override fun createBannerLayout(fragment: IronSourceBannerFragment): IronSourceBannerLayout {
        val placement = IronSourceBannerFragment.placementOf(fragment)
        log(LogLevel.DEBUG) {
            LogMessage.Text("creating banner for screen: $placement, activity: ${fragment.requireActivity()}")
        }
        // Sets isAdaptive on the BANNER size object itself rather than on a copy.
        val size = ISBannerSize.BANNER.apply { isAdaptive = true }
        val layout = IronSource.createBanner(fragment.requireActivity(), size)

        // Automatically destroy layout if it is detached from the window.
        if (!ViewCompat.isAttachedToWindow(layout)) {
            // The layout is not attached yet, so wait for the first attach and only then watch for
            // detach. A detach before any attach is never seen.
            layout.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Each listener removes itself first, so it fires at most once and
                        // destroyLayout runs once per detach path.
                        layout.removeOnAttachStateChangeListener(this)
                        // The attach callback can run after the view has already been detached
                        // again. In that case destroy right away instead of waiting for a detach
                        // that has already happened.
                        if (ViewCompat.isAttachedToWindow(layout)) {
                            layout.addOnAttachStateChangeListener(
                                object : View.OnAttachStateChangeListener {
                                    override fun onViewAttachedToWindow(v: View) {}

                                    override fun onViewDetachedFromWindow(v: View) {
                                        layout.removeOnAttachStateChangeListener(this)
                                        layout.log(LogLevel.DEBUG) {
                                            LogMessage.Text(
                                                "IronSource banner detached ($placement, $v, ${layout.activity})",
                                            )
                                        }
                                        destroyLayout(placement.id, layout)
                                    }
                                },
                            )
                        } else {
                            layout.log(LogLevel.DEBUG) {
                                LogMessage.Text("IronSource banner detached ($placement, $layout, ${layout.activity})")
                            }
                            destroyLayout(placement.id, layout)
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                },
            )
        } else {
            // Already attached, so only a detach needs watching.
            layout.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}

                    override fun onViewDetachedFromWindow(v: View) {
                        layout.removeOnAttachStateChangeListener(this)
                        layout.log(LogLevel.DEBUG) {
                            LogMessage.Text("IronSource banner detached ($placement, $v, ${layout.activity})")
                        }
                        destroyLayout(placement.id, layout)
                    }
                },
            )
        }

        log(LogLevel.DEBUG) { LogMessage.Text("IronSource banner created $placement $layout") }
        // Runs on the view lifecycle scope, so a load still waiting for the slot is cancelled when
        // the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch { loadBanner(placement.id, layout) }
        return layout
    }

    /**
     * Destroys the banner layout and resets state if necessary.
     *
     * Handles cleanup including view detachment, SDK resource release and state reset to allow new
     * loading
     *
     * @param placement the placement identifier associated with the banner
     * @param layout the IronSource layout to destroy
     */
    private fun destroyLayout(placement: String, layout: IronSourceBannerLayout) {
        // Removing the view below fires the detach listener, which calls this again: the layout is
        // destroyed first, so that call returns here instead of destroying and removing it twice.
        if (layout.isDestroyed) return
        IronSource.destroyBanner(layout)
        (layout.parent as? ViewGroup)?.removeView(layout)
        log(LogLevel.INFO) { LogMessage.Text("on banner destroyed $placement $layout") }
        // Only the layout holding the slot resets it to Idle. Destroying a waiting layout must not
        // free a slot another layout owns.
        state.update { nextState ->
            if (nextState.isLayoutOwner(layout)) {
                log(LogLevel.DEBUG) { LogMessage.Text("The destroyed banner was loading initiator $placement $layout") }
                BannerState.IdleState
            } else {
                log(LogLevel.DEBUG) {
                    LogMessage.Text("The destroyed banner didn't initiate any loading $placement $layout ")
                }
                nextState
            }
        }
    }

    /**
     * Loads the banner ad if no other banner is active.
     *
     * Includes retry mechanism in case another banner takes control during the initialization.
     * Placement are used to track analytics information.
     *
     * @param placement the placement identifier
     * @param layout the IronSource layout to load an ad into
     */
    private suspend fun loadBanner(placement: String, layout: IronSourceBannerLayout) {
        // Suspends until the slot is free. Several waiters can wake on the same Idle value.
        state.first { it == BannerState.IdleState }
        log(LogLevel.DEBUG) { LogMessage.Text("Received idle state $placement $layout") }
        // The layout may have been destroyed while waiting, and its detach listener has already
        // removed itself. Claiming the slot now would leave nothing to release it.
        if (layout.isDestroyed) {
            log(LogLevel.DEBUG) { LogMessage.Text("The layout already destroyed, skipping $placement $layout") }
            return
        }
        // Atomic claim that succeeds only if the state is still Idle. Otherwise the current owner
        // is kept unchanged.
        state.update { currentState ->
            when (currentState) {
                is BannerState.IdleState -> BannerState.LoadedState(layout)
                is BannerState.LoadedState -> currentState
            }
        }
        // Another waiter woke on the same Idle and won the claim. Go back to waiting; each lost
        // race adds one recursive call.
        if (!state.value.isLayoutOwner(layout)) {
            log(LogLevel.WARN) { LogMessage.Text("Another banner took control ${state.value}. Retrying") }
            loadBanner(placement, layout)
            return
        }
        // On failure the layout is destroyed, which releases the slot. On success the slot stays
        // held until this layout detaches.
        loader.run(
            loadTimeEvent("ads_ironsource") {
                addParam(LogEntry.entry(AnalyticsStringData(placement)))
                log(LogLevel.INFO) { LogMessage.Text("starting loading banner layout $placement") }
                val result = repository.loadBanner(placement, layout)
                result.emitOutcomeOrMap { AnalyticsStringData(it.describe()) }
                result
                    .onFailure {
                        log(
                            LogLevel.ERROR,
                            LogTags.messageWithThrowable({ "IronSource banner ad loading error for $placement" }, it),
                        )
                        destroyLayout(placement, layout)
                    }
                    .onSuccess { result ->
                        log(LogLevel.DEBUG) {
                            LogMessage.Text("IronSource ad load completed for $placement with $result result")
                        }
                    }
            },
        )
    }

    /**
     * checks whether the current state is a [BannerState.LoadedState] holding [layout].
     */
    private fun BannerState.isLayoutOwner(layout: IronSourceBannerLayout): Boolean =
        this is BannerState.LoadedState && this.layout == layout
}

/** Logs the message built by [message] at [level], tagged by the receiver, when the level is enabled. */
private inline fun Any.log(level: LogLevel, message: (LogContext) -> LogMessage) {
    val tags = MessagePrefix.NoPrefix
    // Returns before the message lambda runs when the level is disabled, so the text is never
    // built.
    val logger = Logger2.current().takeIf { it.isLoggable(level) } ?: return
    logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
}
