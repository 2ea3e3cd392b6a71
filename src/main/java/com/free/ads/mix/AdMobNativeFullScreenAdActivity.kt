/*
 * Shows a full-screen native ad in an activity that is driven by a state store: lifecycle and user
 * events go to the store as messages, and the activity collects the store's state and renders it.
 * onCreate sets up the window, starts observing state, sends the screen-created message built from
 * intent extras, then prepares views and registers back handling. Rendering hands native ads to
 * the inflater and event providers to the activity's or the nav host fragment's event bus. Once
 * the ad container has been attached, the ad is destroyed when the container later leaves the
 * window.
 */
package com.free.ads.mix

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.lifecycle.lifecycleScope
import ads.R
import ads.view.NativeAdPresenter
import app.ads.screen.AdScreenArgs
import app.events2.EventBus
import app.events2.EventProvider
import app.nativead.messages.OnFullScreenNativeClosedMsg
import app.nativead.messages.OnNativeAdInflatedMsg
import app.nativead.messages.OnNativeAdViewsInitializedMsg
import app.nativead.messages.OnScreenCreatedMsg
import app.nativead.messages.ScreenEvents
import app.window.WindowUtilsKt
import com.google.android.gms.ads.nativead.NativeAd
import com.quarato.base.navigation.android.fragment.NavHostFragment
import com.quarato.feature.advertising.domain.entities.NativeAdViewState
import flow.state.StateSource
import flow.state.state
import fragment.host.FragmentHostConfig
import kotlin.random.Random
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix
import logging.log
import fullscreen.FullScreenNativeState
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.banner2.BaseActivity
import app.image2.applyInsets

class AdMobNativeFullScreenAdActivity : BaseActivity() {

    private val store: StateSource<FullScreenNativeState> by inject()
    /**
     * Looked up on every access, so it returns whatever fragment currently sits under
     * R.id.navHostFragment.
     */
    private val navHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    /**
     * Built with a FragmentHostConfig that wraps this activity.
     */
    private val navigator: EventBus by inject {
        parametersOf(FragmentHostConfig(this))
    }

    private fun inflateNativeAd(ad: NativeAd) {
        logDebug { "inflating full screen native ad" }
        // The trailing lambda sends the close message, so closing from the ad layout takes the
        // same path as a back press.
        NativeAdPresenter.bindNativeAd(
            ad, findViewById<ViewGroup>(R.id.nativeAdContainer),
            "app_launch_full",
            1, 0
        ) {
            store.handle(OnFullScreenNativeClosedMsg)
        }
        val nativeAdContainer = findViewById<ViewGroup>(R.id.nativeAdContainer)
        // Once the container has been attached, destroy the ad as soon as it leaves the window
        nativeAdContainer.doOnAttach {
            // doOnAttach runs at once if the container is already attached, so this registers the
            // detach callback in either case.
            nativeAdContainer.doOnDetach {
                nativeAdContainer.logDebug { "View detached. Destroying native ad $ad" }
                nativeAdContainer.removeAllViews()
                ad.destroy()
            }
        }

        // Sent only after binding and cleanup are in place.
        store.handle(OnNativeAdInflatedMsg)
    }

    private fun observeState() {

        // Collection is bound to lifecycleScope and starts before any message is sent in onCreate.
        store.state
            .onEach(this::renderState)
            .launchIn(lifecycleScope)
    }

    private fun initViews() {
        logDebug { "initializing views" }
        val rootContainer = findViewById<View>(R.id.rootContainer)
        setupContainer(rootContainer)
        // Padding is recomputed from the initial padding on every dispatch, so repeated insets do
        // not accumulate, e.g. top 16 with a 24 px status bar stays 40.
        applyInsets(rootContainer) { view, insets, initialPadding, _ ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )

            val top = initialPadding.top + systemBars.top
            val bottom = initialPadding.bottom + systemBars.bottom
            view.setPadding(
                view.paddingLeft,
                top,
                view.paddingRight,
                bottom
            )

            insets
        }
        store.handle(OnNativeAdViewsInitializedMsg)
    }

    private fun renderState(state: NativeAdViewState) {
        // Each consume callback casts its item to NativeAd or EventProvider, and a wrong type
        // throws ClassCastException.
        state.nativeAds().consume(Unit) { inflateNativeAd(it as NativeAd) }
        state.navigation().consume(Unit) { navigator.subscribe(it as EventProvider) }
        state.fragmentNavigation().consume(Unit) { navHostFragment.getEventBus().subscribe(it as EventProvider) }
    }

    private fun applyWindowAnimation() {
        window.attributes = window.attributes.apply {
            // nextInt(10) yields 0..9, so the remainder is 0..4, e.g. 7 gives 2 and WindowAnim_C.
            windowAnimations = when (Random.nextInt(10) % 5) {
                0 -> R.style.WindowAnim_A
                1 -> R.style.WindowAnim_B
                2 -> R.style.WindowAnim_C
                3 -> R.style.WindowAnim_D
                4 -> R.style.WindowAnim_E
                else -> R.style.WindowAnim_E
            }
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        WindowUtilsKt.drawBehindSystemBars(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_native_ad)
        applyWindowAnimation()
        observeState()

        // argsFrom throws if either extra is missing, so starting this activity without putArgs
        // fails during creation.
        store.handle(OnScreenCreatedMsg(argsFrom(this)))
        initViews()

        // Back presses do not finish the activity directly; closing is left to the store.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                store.handle(OnFullScreenNativeClosedMsg)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        store.handle(ScreenEvents.started())
    }

    override fun onStop() {
        super.onStop()
        store.handle(ScreenEvents.stopped())
    }


    companion object IntentArgs {


        /**
         * Writes the two extras that argsFrom reads back; FLAG_ACTIVITY_NEW_TASK allows starting
         * from a non-activity context.
         */
        fun putArgs(args: AdScreenArgs, intent: Intent): Intent {
            intent.putExtra("adPlaceId", args.adPlaceId)
            intent.putExtra("adScreenId", args.screenId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        private fun argsFrom(activity: AdMobNativeFullScreenAdActivity): AdScreenArgs {
            val intent = activity.intent
            val adPlaceId = intent.getStringExtra("adPlaceId")
            val adScreenId = intent.getStringExtra("adScreenId")
            // Both ids are required; a missing screen id raises the same exception as a missing
            // place id.
            if (adPlaceId == null || adScreenId == null) {
                throw IllegalArgumentException("Ad place id is not specified")
            }
            return AdScreenArgs(
                adPlaceId = adPlaceId, screenId = adScreenId
            )
        }
    }
}

// Writes a debug message tagged after the receiver, if debug logging is enabled
private inline fun Any.logDebug(message: () -> String) {
    // Returns before the message lambda runs when debug output is off, so building the text costs
    // nothing then.
    val logger = Logger2.current().takeIf { it.isLoggable(LogLevel.DEBUG) } ?: return
    logger.log(LogLevel.DEBUG, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), LogMessage.Text(message()))
}
