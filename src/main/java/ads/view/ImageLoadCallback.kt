package ads.view

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import imageload.ImageLoadListener
import util.BitmapUtils

class ImageLoadCallback internal constructor(
    private val nativeAdView: NativeAdView,
    private val unifiedAd: NativeAd,
    private val scale: Double,
    private val adsLayoutView: ViewGroup,
) : ImageLoadListener {
    override fun onStart(placeholder: Drawable?) {
    }

    /**
     * Only success completes binding; on error the ad view is never attached, and the container
     * keeps whatever it held.
     */
    override fun onSuccess(image: Drawable) {
        NativeAdLayoutBinder.applyBoundViews(nativeAdView, unifiedAd, scale, adsLayoutView, BitmapUtils.toBitmap(image))
    }

    override fun onError(errorDrawable: Drawable?) {
    }
}
