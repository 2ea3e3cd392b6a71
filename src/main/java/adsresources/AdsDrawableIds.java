package adsresources;

import garmerio.free.vpn.unblock.proxy.R;

public abstract class AdsDrawableIds {
    /**
     * Close icon drawn by CircleProgressView when its countdown ends.
     */
    public static final int loadingIcon = R.drawable.ad_loading_close;
}
