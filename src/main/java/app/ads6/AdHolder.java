/*
 * A mutable holder for one interstitial ad and two native ads, which callers store with the
 * setters and read back with the getters. No field is set at construction, so each getter returns
 * null until its setter has run.
 */
package app.ads6;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdHolder {

    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    /**
     * This field is kept apart from nativeAd, so setting one native ad leaves the other unchanged.
     */
    private NativeAd nativeAdBanner;

    public final InterstitialAd getInterstitialAd() {
        return this.interstitialAd;
    }

    public final NativeAd getNativeAd() {
        return this.nativeAd;
    }

    /**
     * The full-screen native ad is the one kept as nativeAd.
     */
    public final NativeAd getFullScreenNativeAd() {
        return this.nativeAd;
    }

    public final NativeAd getNativeAdBanner() {
        return this.nativeAdBanner;
    }

    public final void setInterstitialAd(final InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public final void setNativeAd(final NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public final void setNativeAdBanner(final NativeAd nativeAdBanner) {
        this.nativeAdBanner = nativeAdBanner;
    }
}
