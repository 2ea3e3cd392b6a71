package app.nativead.usecase

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Hands out the full-screen native ad already loaded, or null when none is cached; never loads.
 */
fun interface GetCachedFullScreenNativeAdUseCase {
    suspend operator fun invoke(): NativeAd?
}
