@file:JvmName("NativeAdBinding")

package nativead

import android.view.ViewGroup
import ads.view.NativeAdPresenter
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Binds [ad] into [view] for the ad place [adPlaceId] with the layout style [adStyle] and theme
 * [adTheme] (see NativeAdPresenter.bindNativeAd); false when nothing was bound.
 */
fun bindNativeAd(ad: NativeAd, view: ViewGroup, adPlaceId: String, adStyle: Int, adTheme: Int): Boolean =
    NativeAdPresenter.bindNativeAd(ad, view, adPlaceId, adStyle, adTheme)
