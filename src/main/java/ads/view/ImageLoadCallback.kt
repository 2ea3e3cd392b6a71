/*
 * Image-loading target that finishes a native ad layout once its main image is fetched. It
 * converts the drawable to a bitmap and hands it to NativeAdLayoutBinder.applyBoundViews, which
 * attaches the ad view.
 */
package ads.view

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import coil.target.Target
import androidx.core.graphics.drawable.toBitmap

class ImageLoadCallback internal constructor(
    private val nativeAdView: NativeAdView,
    private val unifiedAd: NativeAd,
    private val scale: Double,
    private val adsLayoutView: ViewGroup,
) : Target {
    override fun onStart(placeholder: Drawable?) {
    }

    override fun onSuccess(image: Drawable) {
        NativeAdLayoutBinder.applyBoundViews(nativeAdView, unifiedAd, scale, adsLayoutView, image.toBitmap())
    }

    /**
     * On failure nothing is bound, so this path never adds the ad view to the container.
     */
    override fun onError(errorDrawable: Drawable?) {
    }
}
