/*
 * Puts an anchored adaptive banner into a FrameLayout and exposes its load and interaction
 * callbacks as a cold Flow. loadAd clears the layout, adds a fresh AdView sized to the layout or
 * window width, and ties that view to the host fragment's view lifecycle for resume, pause and
 * destroy. It returns a flow whose collection sends the ad request. Events pass from
 * AdEventListener through an unlimited buffer to the collector, and the flow ends after
 * FailedToLoad. The layout must sit inside a fragment, and its context must be an Activity.
 */
package ads3

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.window.layout.WindowMetricsCalculator
import ads.BannerEvent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformWhile
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.MessagePrefix
import logging.LogTags

fun FrameLayout.loadAd(adUnitId: String): Flow<BannerEvent> {
    val logger = Logger2.current()
    if (logger.isLoggable(LogLevel.DEBUG)) {
        logger.log(
            LogLevel.DEBUG,
            MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)),
            LogMessage.Text("FrameLayout.loadAd $adUnitId")
        )
    }

    // Clears any earlier banner so repeated calls leave one AdView; if that older view was bound
    // while attached, its detach listener then destroys it.
    removeAllViews()

    // findFragment throws IllegalStateException when the layout is not inside a fragment; the view
    // lifecycle owner is used so the banner follows the fragment's view rather than the fragment
    // itself.
    val viewLifecycleOwner = findFragment<Fragment>().viewLifecycleOwner

    // The AdView gets the application context, while sizing later reads the layout's own context,
    // which must be an Activity.
    val adView = AdView(context.applicationContext)
    addView(
        adView,
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    )

    // Ensure that `AdView.destroy()` is called if the view is destroyed before the
    // `viewLifecycleOwner`'s `ON_DESTROY` event.
    bindLifecycle(adView, viewLifecycleOwner)

    return loadAdView(adView, adUnitId, calculateAdaptiveAdSize(this))
}

private fun bindLifecycle(adView: AdView, lifecycleOwner: LifecycleOwner) {
    val observer = LifecycleEventObserver { owner, event ->
        handleLifecycleEvent(adView, owner, event)
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    // The AdView was just added to this layout, so it is attached only if the layout is; otherwise
    // it is torn down at once and the observer is removed again.
    if (!ViewCompat.isAttachedToWindow(adView)) {
        val logger = Logger2.current()
        if (logger.isLoggable(LogLevel.DEBUG)) {
            logger.log(
                LogLevel.DEBUG,
                MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(adView)),
                LogMessage.Text("AdView detached")
            )
        }
        lifecycleOwner.lifecycle.removeObserver(observer)
        (adView.parent as? ViewGroup)?.removeView(adView)
        adView.destroy()
    } else {
        adView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // Unregistering first makes this cleanup run at most once.
                v.removeOnAttachStateChangeListener(this)
                val logger = Logger2.current()
                if (logger.isLoggable(LogLevel.DEBUG)) {
                    logger.log(
                        LogLevel.DEBUG,
                        MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(adView)),
                        LogMessage.Text("AdView detached")
                    )
                }
                // Removing the observer keeps later ON_RESUME or ON_DESTROY events from reaching
                // the destroyed view.
                lifecycleOwner.lifecycle.removeObserver(observer)
                (adView.parent as? ViewGroup)?.removeView(adView)
                adView.destroy()
            }
        })
    }
}

/**
 * Resumes the [view] on `ON_RESUME`, pauses it on `ON_PAUSE` and destroys it on
 * `ON_DESTROY` of its parent lifecycle.
 */
private fun handleLifecycleEvent(
    view: AdView,
    owner: LifecycleOwner,
    event: Lifecycle.Event
) {
    val logger = Logger2.current()
    if (logger.isLoggable(LogLevel.DEBUG)) {
        logger.log(
            LogLevel.DEBUG,
            MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(view)),
            LogMessage.Text("AdView parent lifecycle event $event")
        )
    }
    // ON_CREATE, ON_START, ON_STOP and ON_ANY need nothing from the AdView.
    when (event) {
        Lifecycle.Event.ON_RESUME -> view.resume()
        Lifecycle.Event.ON_PAUSE -> view.pause()
        Lifecycle.Event.ON_DESTROY -> view.destroy()
        else -> { /* nothing */ }
    }
}

/**
 * Uses the layout's width, or the window width while the layout is not measured yet.
 */
private fun calculateAdaptiveAdSize(layout: FrameLayout): AdSize {
    // The cast throws ClassCastException when the layout's context is not an Activity.
    val bounds: Rect = WindowMetricsCalculator.getOrCreate()
        .computeCurrentWindowMetrics(layout.context as Activity)
        .bounds
    val width = layout.width.toFloat()
    // Pixels are converted to dp and truncated: an unmeasured layout (width 0) in a 1080 px window
    // at density 2.75 gives 392.7, so 392 dp; a measured 720 px layout at density 2.0 gives 360
    // dp.
    val adWidth = ((if (width == 0f) bounds.width().toFloat() else width) /
        layout.resources.displayMetrics.density).toInt()
    // The SDK chooses the banner height for that width in the current orientation.
    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(layout.context, adWidth)
    val logger = Logger2.current()
    if (logger.isLoggable(LogLevel.DEBUG)) {
        logger.log(
            LogLevel.DEBUG,
            MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(layout)),
            LogMessage.Text("calculateAdaptiveAdSize: $adSize")
        )
    }
    return adSize
}

private fun loadAdView(adView: AdView, adUnitId: String, adSize: AdSize): Flow<BannerEvent> {
    val logger = Logger2.current()
    if (logger.isLoggable(LogLevel.DEBUG)) {
        logger.log(
            LogLevel.DEBUG,
            MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(adView)),
            LogMessage.Text("AdView.loadAd $adUnitId $adSize")
        )
    }
    // Unit id and size are set up front because the request itself waits until the flow is
    // collected.
    adView.adUnitId = adUnitId
    adView.setAdSize(adSize)

    // The ad request is sent once the event flow starts being collected.
    return observeLoadState(adView).onStart {
        // onStart runs on every collection, so each new collector sends a fresh request on the
        // same AdView.
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }
}

/**
 * The buffer(Channel.UNLIMITED) call fuses into the callbackFlow channel, so the listener's
 * trySendBlocking never waits on a slow collector.
 */
private fun observeLoadState(adView: AdView): Flow<BannerEvent> =
    callbackFlow<BannerEvent> {
        // Each collection installs a new listener bound to its own channel, replacing any earlier
        // one on the AdView.
        adView.adListener = AdEventListener(this)
        // The producer stays suspended here until collection ends, keeping the channel open for
        // the listener's sends.
        awaitClose { }
    }
        .buffer(Channel.UNLIMITED)
        // Forwards every event and completes after a failed load.
        .transformWhile { event ->
            emit(event)
            // Returning false after emitting FailedToLoad ends collection and cancels the
            // producer; for example Loaded and Impression keep the flow open, while FailedToLoad
            // is delivered and then the flow completes.
            event != BannerEvent.FailedToLoad
        }
