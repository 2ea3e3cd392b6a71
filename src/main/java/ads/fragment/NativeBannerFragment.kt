/*
 * Shows one AdMob native ad inside a card, with its place id and show style passed through the
 * argument bundle as a string and an integer code. On view creation it reads those arguments, then
 * either overlays a skeleton placeholder or drops the top padding, and sends the screen to the
 * view model. The view model's state stream then delivers events that bind the ad or hand a
 * navigation provider to the parent event bus. Start and stop are forwarded to the view model, ad
 * results from the parent bus are collected from onCreate until the fragment is destroyed, and a
 * bound ad is destroyed once its card view detaches from the window.
 */
package ads.fragment

import app.ads8.AdsManager
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.free.ads.R
import com.free.ads.databinding.AdFragmentMiddleNativeAdBinding
import com.google.android.gms.ads.nativead.NativeAd
import app.events2.EventBus
import app.events2.EventProvider
import com.quarato.base.utils.lifecycle.viewBindingLazy
import app.banner2.NativeBannerViewState
import effects.AdResultMsg
import app.effects2.AdsStateEffect
import app.effects2.OnScreenCreatedMsg
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.LogLevel
import logging.log
import flow.state.send
import flow.state.state
import nativead.bindNativeAd
import app.util2.FragmentNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import app.ads.placement.Destination
import result.AdResult
import app.ads.screen.AdMobNativeBannerScreen
import viewmodel.NativeBannerViewModel

class NativeBannerFragment : Fragment(R.layout.ad_fragment_middle_native_ad) {

    /**
     * Skeleton placeholder over the card; stays null for Marker-style screens and is cleared once
     * the ad is shown or the view is destroyed.
     */
    private var adLoader: SkeletonScreen? = null
    private val viewBinding by viewBindingLazy(AdFragmentMiddleNativeAdBinding::bind)
    /**
     * Looked up again on every access, so the parent navigation must be reachable whenever the bus
     * is used, including from onCreate.
     */
    private val navigator: EventBus get() = FragmentNavigation.findParentNavController(this)

    private val viewModel: NativeBannerViewModel by viewModel()

    companion object {

        private const val KEY_AD_PLACE_ID = "key_ad_place_id"
        private const val KEY_AD_SHOW_STYLE = "key_ad_show_style"


        private fun NativeBannerFragment.readArguments(): AdMobNativeBannerScreen {
            // A missing place id fails fast with IllegalArgumentException from requireNotNull,
            // while a missing style key reads as 0 through Bundle.getInt and so parses to
            // Dismissed.
            val adPlaceId = requireNotNull(requireArguments().getString(KEY_AD_PLACE_ID)) {
                "Ad place id is not specified"
            }
            val adShowStyle = requireArguments()
                .getInt(KEY_AD_SHOW_STYLE)
                .parseShowStyle()
            return AdMobNativeBannerScreen(adPlaceId, adShowStyle)
        }


        // Inverse of toInt below: 0, 1 and 2 map to Dismissed, Sheet and SheetDismissed, and any
        // other code, for example 3, throws.
        private fun Int.parseShowStyle(): Destination.Overlay {
            return when (this) {
                0 -> Destination.Overlay.Dismissed.INSTANCE

                1 -> Destination.Overlay.Sheet.INSTANCE
                2 -> Destination.Overlay.Sheet.SheetDismissed.INSTANCE

                else -> throw IllegalArgumentException("Ad show style $this is invalid")
            }
        }

        private fun Destination.Overlay.toInt(): Int {
            return when (this) {
                Destination.Overlay.Dismissed.INSTANCE -> 0

                Destination.Overlay.Sheet.INSTANCE -> 1
                Destination.Overlay.Sheet.SheetDismissed.INSTANCE -> 2
                // Destination is a Java interface, so the compiler cannot see these are all styles.
                else -> throw IllegalArgumentException("Ad show style $this is invalid")
            }
        }

        // Writes the two keys that readArguments expects; a screen with SheetDismissed style
        // stores 2 and reads back as SheetDismissed.
        fun AdMobNativeBannerScreen.putArguments(fragment: Fragment) {
            fragment.arguments = bundleOf(
                KEY_AD_PLACE_ID to adPlaceId,
                KEY_AD_SHOW_STYLE to adShowStyle.toInt(),
            )
        }

        // True when the style is not a Destination.Marker; such screens get the skeleton
        // placeholder, and the rest lose their top padding instead.
        private val AdMobNativeBannerScreen.isNonBannerStyleInstance: Boolean
            get() = adShowStyle !is Destination.Marker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate on the fragment scope rather than the view scope, so collection
        // survives view recreation without starting a second collector per view.
        observeAdEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The skeleton wraps the old view's card, so the reference is dropped together with that
        // view.
        adLoader = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.send(AdsStateEffect.started())
    }

    override fun onStop() {
        super.onStop()
        viewModel.send(AdsStateEffect.stopped())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        observeState()
        viewBinding.cardView.setCardBackgroundColor(AdsManager.getInstance().themeColor)

        val screen = readArguments()
        if (readArguments().isNonBannerStyleInstance) {
            initAdLoader(screen)
        } else {
            viewBinding.removeTopPadding()
        }
        // The view model receives the parsed screen only after the skeleton or padding choice has
        // been applied to the card.
        viewModel.send(OnScreenCreatedMsg(screen))

    }
    
    /**
     * Banner style shows the card without top padding
     */
    private fun AdFragmentMiddleNativeAdBinding.removeTopPadding() = this.root.setPadding(
        /* left */ root.paddingLeft,
        /* top */ 0,
        /* right */ root.paddingRight,
        /* bottom */ root.paddingBottom
    )

    private fun renderState(state: NativeBannerViewState) {
        with (state.events) {
            // The payload is cast to NativeAd; any other type throws ClassCastException.
            showNativeAd.consume(Unit) {
                showAdInView(state.screen, it as NativeAd)
            }
            navigate.consume(Unit) {
                // Hands the provider to the parent bus; the payload must be an EventProvider or
                // the cast throws.
                navigator.subscribe(it as EventProvider)
            }
        }
    }

    private fun initAdLoader(screen: AdMobNativeBannerScreen) {
        // The skeleton layout comes from getLayoutRes, which throws for any Overlay style it does
        // not list.
        adLoader = Skeleton.bind(viewBinding.cardView)
            .load(screen.adShowStyle.getLayoutRes())
            .show()
    }

    private fun observeState() {
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and the
        // view-lifecycle scope cancels collection when the view is destroyed.
        viewModel.state().flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::renderState)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeAdEvents() {
        navigator.flowOf(AdResult::class)
            .onEach {
                // Every AdResult on the bus becomes the same AdResultMsg; the result's content is
                // not passed on.
                viewModel.send(AdResultMsg)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Binds the ad into the card view and destroys it once the card view is detached
     */
    private fun showAdInView(screen: AdMobNativeBannerScreen, ad: NativeAd) =
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The block runs under launchWhenCreated on the view scope, so it waits until the view
            // lifecycle is created and is cancelled with the view; adLoader is already null for
            // Marker-style screens.
            adLoader?.hide()

            adLoader = null

            // Clears the skeleton or a previously bound ad before binding, so a second
            // showNativeAd does not stack layouts in the card.
            viewBinding.cardView.removeAllViews()
            bindNativeAd(
                ad,
                viewBinding.cardView,
                screen.adPlaceId,
                screen.adShowStyle.resolveThemeRes(),
                AdsManager.getInstance().adsMode
            )

            // Wait until the card view is attached, then destroy the ad when it gets detached
            viewBinding.cardView.run {

                // If the card is attached now, a detach listener destroys the ad; if not, the else
                // branch first waits for attach and then registers the same detach handling.
                if (ViewCompat.isAttachedToWindow(this)) {

                    if (!ViewCompat.isAttachedToWindow(this)) {
                        log(LogLevel.DEBUG) { "View detached. Destroying native banner $ad" }
                        removeAllViews()
                        ad.destroy()
                    } else {
                        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(view: View) {
                            }

                            override fun onViewDetachedFromWindow(view: View) {
                                // The listener removes itself, so it destroys the ad at most once.
                                view.removeOnAttachStateChangeListener(this)

                                this@run.log(LogLevel.DEBUG) { "View detached. Destroying native banner $ad" }
                                removeAllViews()
                                ad.destroy()
                            }
                        })
                    }

                } else {
                    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(view: View) {
                            // The attach listener unregisters before adding the detach listener,
                            // so later reattachments do not register more detach listeners.
                            view.removeOnAttachStateChangeListener(this)

                            if (!ViewCompat.isAttachedToWindow(this@run)) {
                                this@run.log(LogLevel.DEBUG) { "View detached. Destroying native banner $ad" }
                                removeAllViews()
                                ad.destroy()
                            } else {
                                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                    override fun onViewAttachedToWindow(v: View) {
                                    }

                                    override fun onViewDetachedFromWindow(v: View) {
                                        v.removeOnAttachStateChangeListener(this)

                                        this@run.log(LogLevel.DEBUG) { "View detached. Destroying native banner $ad" }
                                        removeAllViews()
                                        ad.destroy()
                                    }
                                })
                            }
                        }

                        override fun onViewDetachedFromWindow(view: View) {
                        }
                    })
                }
            }
        }

}

/**
 * Picks the skeleton layout: Dismissed has its own, and both Sheet styles share the sheet layout.
 */
private fun Destination.Overlay.getLayoutRes(): Int = when (this) {
    Destination.Overlay.Dismissed.INSTANCE -> R.layout.ad_native_banner_dismissed
    Destination.Overlay.Sheet.INSTANCE, Destination.Overlay.Sheet.SheetDismissed.INSTANCE -> R.layout.ad_native_banner_sheet
    else -> throw IllegalArgumentException("Ad show style $this is invalid")
}

/**
 * Style code of the native ad layout passed to [bindNativeAd]
 */
fun Destination.Overlay.resolveThemeRes(): Int = when (this) {
    // Dismissed maps to 11 and both Sheet styles map to 12; unlisted styles throw, the same as in
    // getLayoutRes.
    Destination.Overlay.Dismissed.INSTANCE -> 11
    Destination.Overlay.Sheet.INSTANCE, Destination.Overlay.Sheet.SheetDismissed.INSTANCE -> 12
    else -> throw IllegalArgumentException("Ad show style $this is invalid")
}
