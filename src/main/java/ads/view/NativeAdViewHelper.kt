package ads.view

import android.graphics.Bitmap
import android.view.View
import app.ads8.R
import callback.AdCloseCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * View steps shared by the native ad layouts of NativeAdLayoutBinder.
 */
object NativeAdViewHelper {

    /**
     * Sizes the media view for the ad's main image: at most [scale] of the screen height, and no
     * taller than the image's own aspect ratio needs at the view's width when the [image] is known.
     */
    fun applyImage(adView: NativeAdView, ad: NativeAd, scale: Double, image: Bitmap?) {
        val mediaView = adView.mediaView ?: return
        val metrics = adView.resources.displayMetrics
        val maxHeight = (metrics.heightPixels * scale).toInt()
        val width = if (mediaView.width > 0) mediaView.width else metrics.widthPixels
        val height = if (image != null && image.width > 0) {
            minOf(maxHeight, width * image.height / image.width)
        } else {
            maxHeight
        }
        val params = mediaView.layoutParams
        if (params != null) {
            params.height = height
            mediaView.layoutParams = params
        }
    }

    /**
     * Wires the layout's close control (R.id.close) to [closeCallback]; layouts without one, or a
     * null callback, are left as they are.
     */
    fun attachCloseCallback(adView: NativeAdView, closeCallback: AdCloseCallback?) {
        if (closeCallback == null) return
        val closeView: View = adView.findViewById(R.id.close) ?: return
        closeView.setOnClickListener { view -> closeCallback.onClick(view) }
    }
}
