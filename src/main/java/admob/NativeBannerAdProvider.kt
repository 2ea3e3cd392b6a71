package admob

import com.google.android.gms.ads.nativead.NativeAd

/** Gives the native banner ad at hand, or null when there is none. */
interface NativeBannerAdProvider {
    suspend operator fun invoke(): NativeAd?
}
