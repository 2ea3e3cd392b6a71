/*
 * Binds a generic ad object into a host container by choosing a layout path from its placement id.
 * The container is always cleared and made visible first. Only AdmobUnifiedAdvanceAd instances are
 * handled. Known placements go to banner or full-screen binding in UnifiedAdBinder. Unknown
 * placements fall back to the ad source's screen type and size. The Boolean result tells the
 * caller whether any binding path was taken.
 */
package ads.view

import android.view.View
import android.view.ViewGroup
import app.ads8.AdsManager
import callback.AdCloseCallback
import com.free.ads.bean.AdObject
import com.free.ads.bean.AdmobUnifiedAdvanceAd

object AdViewBinder {

    @JvmStatic
    fun bindAdSimple(adObject: AdObject<*>, view: ViewGroup, adsMode: Int): Boolean {
        return bindAd(adObject, view, adsMode)
    }

    @JvmStatic
    fun bindAd(
        adObject: AdObject<*>,
        view: ViewGroup,
        adsMode: Int = AdsManager.getInstance().adsMode,
        closeCallback: AdCloseCallback? = null,
    ): Boolean {
        // These three steps run before the type and placement checks, so on a false result the
        // container is still left empty and visible.
        AdsManager.getInstance().removeAd(adObject)
        view.removeAllViews()
        view.visibility = View.VISIBLE
        when (adObject) {
            is AdmobUnifiedAdvanceAd -> {
                // Only the "_full" placements receive closeCallback, and banner placements ignore
                // it.
                when (adObject.adPlaceId) {
                    "vpn_server_list_banner" -> {
                        UnifiedAdBinder.bindBannerAd(adObject, adsMode, view)
                        return true
                    }
                    "vpn_connection_status_full" -> {
                        UnifiedAdBinder.bindFullScreenAd(adObject, adsMode, view, closeCallback)
                        return true
                    }
                    "connect_report_banner_native" -> {
                        UnifiedAdBinder.bindBannerAd(adObject, adsMode, view)
                        return true
                    }
                    "app_launch_full" -> {
                        UnifiedAdBinder.bindFullScreenAd(adObject, adsMode, view, closeCallback)
                        return true
                    }
                    "vpn_disconnect_confirmation_banner_native" -> {
                        UnifiedAdBinder.bindBannerAd(adObject, adsMode, view)
                        return true
                    }
                    "vpn_disconnection_status_full" -> {
                        UnifiedAdBinder.bindFullScreenAd(adObject, adsMode, view, closeCallback)
                        return true
                    }
                    "home_banner_native" -> {
                        UnifiedAdBinder.bindBannerAd(adObject, adsMode, view)
                        return true
                    }
                }
                // Unknown placements fall back to the screen type and size of the ad source.
                if (adObject.adSourcesBean.adScreen == "full") {
                    UnifiedAdBinder.bindFullScreenAd(adObject, adsMode, view, closeCallback)
                    return true
                } else if (adObject.adSourcesBean.adSize == "big") {
                    UnifiedAdBinder.bindBigAd(adObject, adsMode, view)
                    return true
                }
                return false
            }
            else -> {
                // Ads of any other type are not bound, although the container has already been
                // cleared.
                return false
            }
        }
    }
}
