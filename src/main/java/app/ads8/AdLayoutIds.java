package app.ads8;

import garmerio.free.vpn.unblock.proxy.R;

public abstract class AdLayoutIds {
    public static final int exitNativeAdView = R.layout.ad_exit_native_view;
    public static final int nativeIntAd = R.layout.activity_native_int_ad;
    /** Skeleton shown while a small (popup style 12) native banner loads. */
    public static final int loadingPopupLayout = R.layout.ad_admob_adv_unified_small_layout_loading;
    /** Skeleton shown while a regular native banner loads. */
    public static final int loadingLayout = R.layout.ad_admob_adv_unified_big_cta_layout_loading;
    public static final int adCardLayout = R.layout.ad_fragment_banner_card;
    public static final int adFrameLayout = R.layout.ad_fragment_banner_frame;
    public static final int adDefaultLayout = R.layout.ad_fragment_banner_default;
}
