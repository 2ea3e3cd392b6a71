package app.ads8;

import garmerio.free.vpn.unblock.proxy.R;

public abstract class AdColorIds {
    /**
     * Default ad theme color, replaced by AdsManager.init.
     */
    public static final int themeColorId = R.color.ad_theme_color;
}
