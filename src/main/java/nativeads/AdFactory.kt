package nativeads

import app.ads6.AdHolder
import app.nativead.usecase.GetCachedFullScreenNativeAdUseCase
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Gives the full-screen native ad screen the ad that the loader put into [adHolder].
 */
class AdFactory(private val adHolder: AdHolder) : GetCachedFullScreenNativeAdUseCase {
    override suspend fun invoke(): NativeAd? = adHolder.fullScreenNativeAd
}
