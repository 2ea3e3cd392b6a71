/*
 * Inflates native ad layouts, fills their asset views and attaches them to a host container.
 * bindFullAd and bindSimpleAd pick a layout from the style number and call fillViews to register
 * assets, text and colours. loadImageAndBind then either attaches the view at once or defers it
 * until ImageLoadCallback brings the first image back through applyBoundViews. Attachment happens
 * in bindViews, except for style 12 in bindSimpleAd, which adds the view directly.
 */
package ads.view

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ads8.R
import callback.AdCloseCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import imageloader.ImageBinder
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import logging.LogTags
import logging.MessagePrefix
import app.util.AppContextHolder

object NativeAdLayoutBinder {

    /**
     * Only the first image is considered. The asynchronous path is taken only when that image has
     * a uri but no drawable. When a drawable is present, or there is no image at all, the view is
     * bound immediately with a null bitmap.
     */
    private fun loadImageAndBind(nativeAdView: NativeAdView, unifiedAd: NativeAd, scale: Double, adsLayoutView: ViewGroup) {
        val image = unifiedAd.images.firstOrNull()
        val imageUri = image?.uri
        val imageDrawable = image?.drawable
        if (imageDrawable == null && imageUri != null) {
            val imageLoadCallback = ImageLoadCallback(nativeAdView, unifiedAd, scale, adsLayoutView)
            ImageBinder.load(imageLoadCallback, imageUri)
            // The pending callback is kept as the container's tag, so anything that later sets
            // this container's tag replaces that reference.
            adsLayoutView.tag = imageLoadCallback
        } else {
            val level = LogLevel.DEBUG
            val tagFormatter = MessagePrefix.NoPrefix
            val message: (LogContext) -> LogMessage = {
                LogMessage.Text("unified ad item does not have image to load")
            }
            // The logger is fetched only when DEBUG is loggable, and only then is the message
            // lambda evaluated.
            val logger = Logger2.current().takeIf { it.isLoggable(level) }
            if (logger != null) {
                logger.log(level, tagFormatter.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
            }
            bindViews(nativeAdView, unifiedAd, scale, adsLayoutView, null)
        }
    }

    /**
     * The image and scale are applied before the view is attached, and any previous content of the
     * container is replaced by this ad view.
     */
    private fun bindViews(nativeAdView: NativeAdView, unifiedAd: NativeAd, scale: Double, adsLayoutView: ViewGroup, image: Bitmap?) {
        NativeAdViewHelper.applyImage(nativeAdView, unifiedAd, scale, image)
        adsLayoutView.removeAllViews()
        adsLayoutView.addView(nativeAdView)
    }

    /**
     * Public route used by ImageLoadCallback once the asynchronous image has loaded.
     */
    fun applyBoundViews(nativeAdView: NativeAdView, unifiedAd: NativeAd, scale: Double, adsLayoutView: ViewGroup, image: Bitmap?) {
        bindViews(nativeAdView, unifiedAd, scale, adsLayoutView, image)
    }

    /**
     * Styles 1 to 3 map to their numbered layouts, and any other value, such as 0 or 11, uses the
     * default full layout. The container is cleared first, so it stays empty while an image loads.
     * The image is applied with a scale of 0.45.
     */
    fun bindFullAd(unifiedAdObject: NativeAd, adStyle: Int, adTheme: Int, adsLayoutView: ViewGroup, closeCallback: AdCloseCallback?) {
        adsLayoutView.removeAllViews()
        val layoutId = when (adStyle) {
            1 -> R.layout.layout_ad_full_1
            2 -> R.layout.layout_ad_full_2
            3 -> R.layout.layout_ad_full_3
            else -> R.layout.layout_ad_full_default
        }
        // Inflates with the application context and attachToRoot false, so the view is added only
        // later by bindViews. The layout root must be a NativeAdView or the cast throws.
        val adView = LayoutInflater.from(AppContextHolder.context).inflate(layoutId, adsLayoutView, false) as NativeAdView
        fillViews(unifiedAdObject, adView, adTheme, adStyle)
        // The close callback is attached before image loading, so it is present whether attachment
        // happens immediately or after the fetch.
        NativeAdViewHelper.attachCloseCallback(adView, closeCallback)
        loadImageAndBind(adView, unifiedAdObject, 0.45, adsLayoutView)
    }

    /**
     * Styles 11 and 12 have their own layouts, and everything else uses the simple layout. Unlike
     * bindFullAd, the container is not cleared up front, so on the asynchronous path its old
     * content stays until the image arrives. The image is applied with a scale of 0.35.
     */
    fun bindSimpleAd(unifiedAdObject: NativeAd, adStyle: Int, adTheme: Int, adsLayoutView: ViewGroup) {
        val layoutId = when (adStyle) {
            11 -> R.layout.layout_ad_small_1
            12 -> R.layout.layout_ad_small_2
            else -> R.layout.layout_ad_simple
        }
        val adView = LayoutInflater.from(adsLayoutView.context).inflate(layoutId, adsLayoutView, false) as NativeAdView
        fillViews(unifiedAdObject, adView, adTheme, adStyle)
        // Style 12 never loads an image, matching fillViews, which skips the media view for that
        // style.
        if (adStyle != 12) {
            loadImageAndBind(adView, unifiedAdObject, 0.35, adsLayoutView)
        } else {
            adsLayoutView.removeAllViews()
            adsLayoutView.addView(adView)
        }
    }

    /**
     * Registers each asset view on the NativeAdView, sets texts and theme colours, and calls
     * setNativeAd last, once all asset views are set.
     */
    fun fillViews(unifiedAdObject: NativeAd, adView: NativeAdView, adTheme: Int, adStyle: Int) {
        if (adStyle != 12) {
            // For any style but 12, the layout must contain R.id.mediaView, because assigning a
            // null here to the non-null type throws.
            val mediaView: MediaView = adView.findViewById(R.id.mediaView)
            mediaView.visibility = ViewGroup.VISIBLE
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            adView.mediaView = mediaView
        }
        adView.headlineView = adView.findViewById(R.id.headlineView)
        adView.bodyView = adView.findViewById(R.id.bodyView)
        adView.callToActionView = adView.findViewById(R.id.callToActionView)
        adView.iconView = adView.findViewById(R.id.iconView)
        adView.advertiserView = adView.findViewById(R.id.advertiserView)
        // Only theme 0 is light. For example, theme 1 or 2 both get the dark colours.
        val isLight = adTheme == 0
        // The advertiser text uses the headline colours, not the body ones.
        val advertiserView = adView.advertiserView as? TextView
        advertiserView?.setTextColor(
            ContextCompat.getColor(
                adView.context,
                if (isLight) R.color.ad_headline_color_light else R.color.ad_headline_color_dark,
            ),
        )
        (adView.headlineView as? TextView)?.let { headerView ->
            headerView.setTextColor(
                ContextCompat.getColor(
                    adView.context,
                    if (isLight) R.color.ad_headline_color_light else R.color.ad_headline_color_dark,
                ),
            )
            headerView.text = unifiedAdObject.headline
        }
        (adView.bodyView as? TextView)?.let { bodyView ->
            bodyView.setTextColor(
                ContextCompat.getColor(
                    adView.context,
                    if (isLight) R.color.ad_body_color_light else R.color.ad_body_color_dark,
                ),
            )
            bodyView.text = unifiedAdObject.body
        }
        (adView.callToActionView as? TextView)?.text = unifiedAdObject.callToAction
        val iconView = adView.iconView as ImageView?
        val iconImage = unifiedAdObject.icon
        // The icon and the advertiser text are exclusive: with an icon the advertiser is hidden,
        // and without one the advertiser name is shown instead.
        if (iconImage != null) {
            iconView?.visibility = View.VISIBLE
            advertiserView?.visibility = View.GONE
            iconView?.setImageDrawable(iconImage.drawable)
        } else {
            iconView?.visibility = View.GONE
            advertiserView?.visibility = View.VISIBLE
            advertiserView?.text = unifiedAdObject.advertiser
        }
        adView.setNativeAd(unifiedAdObject)
    }
}
