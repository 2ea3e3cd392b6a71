package app.ads8;

import garmerio.free.vpn.unblock.proxy.R;

public abstract class AdLayoutIds {
    public static final int exitNativeAdView = R.layout.ad_exit_native_view;
    public static final int nativeIntAd = R.layout.activity_native_int_ad;
}
