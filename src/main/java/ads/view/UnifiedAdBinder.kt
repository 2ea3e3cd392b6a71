package ads.view

import android.view.ViewGroup
import callback.AdCloseCallback
import com.free.ads.bean.AdmobUnifiedAdvanceAd

/**
 * Binds a loaded legacy AdMob native ad (AdmobUnifiedAdvanceAd.adItem) into a container with the
 * NativeAdLayoutBinder layouts; [adsMode] is the ad theme (0 light, otherwise dark). An ad with
 * nothing loaded leaves the container as it is.
 */
object UnifiedAdBinder {

    /** Banner-sized card: the simple (or small, by the ad's style) native layout. */
    fun bindBannerAd(ad: AdmobUnifiedAdvanceAd, adsMode: Int, view: ViewGroup) {
        val nativeAd = ad.adItem ?: return
        NativeAdLayoutBinder.bindSimpleAd(nativeAd, ad.adStyle, adsMode, view)
    }

    /** Full-screen native ad with its close control wired to [closeCallback]. */
    fun bindFullScreenAd(ad: AdmobUnifiedAdvanceAd, adsMode: Int, view: ViewGroup, closeCallback: AdCloseCallback?) {
        val nativeAd = ad.adItem ?: return
        NativeAdLayoutBinder.bindFullAd(nativeAd, ad.adStyle, adsMode, view, closeCallback)
    }

    /** Large in-page native ad: the full layout, without a close control. */
    fun bindBigAd(ad: AdmobUnifiedAdvanceAd, adsMode: Int, view: ViewGroup) {
        val nativeAd = ad.adItem ?: return
        NativeAdLayoutBinder.bindFullAd(nativeAd, ad.adStyle, adsMode, view, null)
    }
}
