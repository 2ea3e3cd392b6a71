package admob

import com.google.android.gms.ads.nativead.NativeAd

/** Gives the full screen native ad at hand, or null when there is none. */
interface FullScreenNativeAdProvider {
    suspend operator fun invoke(): NativeAd?
}
