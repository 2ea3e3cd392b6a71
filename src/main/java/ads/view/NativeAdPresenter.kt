/*
 * Binds a NativeAd straight into a container by placement id, using NativeAdLayoutBinder. It logs
 * the call at debug level, clears and shows the container, then sends banner placements to
 * bindSimpleAd. Full-screen placements and any unknown placement go to bindFullAd. The result is
 * always true, whether or not an image later loads.
 */
package ads.view

import android.view.View
import android.view.ViewGroup
import app.ads8.AdsManager
import callback.AdCloseCallback
import com.google.android.gms.ads.nativead.NativeAd
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.LogTags
import logging.MessagePrefix

object NativeAdPresenter {
    @JvmStatic
    fun bindNativeAd(
        unifiedAdObject: NativeAd,
        view: ViewGroup,
        adPlaceId: String,
        adStyle: Int,
        adTheme: Int = AdsManager.getInstance().adsMode,
        closeCallback: AdCloseCallback? = null,
    ): Boolean {
        val level = LogLevel.DEBUG
        val tagFormatter = MessagePrefix.NoPrefix
        // This is evaluated only when DEBUG logging is enabled, and it prints closeCallback
        // through its string form.
        val message: (LogContext) -> LogMessage = {
            LogMessage.Text("inflating native ad, adPlaceId: $adPlaceId, adStyle: $adStyle, adTheme: $adTheme, closeCallback: $closeCallback")
        }
        val logger = Logger2.current().takeIf { it.isLoggable(level) }
        if (logger != null) {
            logger.log(level, tagFormatter.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
        }
        view.removeAllViews()
        view.visibility = View.VISIBLE
        when (adPlaceId) {
            "vpn_server_list_banner" -> NativeAdLayoutBinder.bindSimpleAd(unifiedAdObject, adStyle, adTheme, view)
            "vpn_connection_status_full" -> NativeAdLayoutBinder.bindFullAd(unifiedAdObject, adStyle, adTheme, view, closeCallback)
            "connect_report_banner_native" -> NativeAdLayoutBinder.bindSimpleAd(unifiedAdObject, adStyle, adTheme, view)
            "app_launch_full" -> NativeAdLayoutBinder.bindFullAd(unifiedAdObject, adStyle, adTheme, view, closeCallback)
            "vpn_disconnect_confirmation_banner_native" -> NativeAdLayoutBinder.bindSimpleAd(unifiedAdObject, adStyle, adTheme, view)
            "vpn_disconnection_status_full" -> NativeAdLayoutBinder.bindFullAd(unifiedAdObject, adStyle, adTheme, view, closeCallback)
            "home_banner_native" -> NativeAdLayoutBinder.bindSimpleAd(unifiedAdObject, adStyle, adTheme, view)
            else -> NativeAdLayoutBinder.bindFullAd(unifiedAdObject, adStyle, adTheme, view, closeCallback)
        }
        return true
    }
}
