/*
 * Exposes the generated view ids of the ad layouts as constants, each equal to its R.id value.
 */
package app.ads8;

import garmerio.free.vpn.unblock.proxy.R;

public abstract class AdViewIds {
    public static final int adContainer = R.id.adContainer;
    public static final int topBar = R.id.topBar;
    public static final int navHost = R.id.navHost;
    public static final int cardViewId = R.id.cardView;
    public static final int placeholder = R.id.placeholder;
    public static final int adFrame = R.id.adFrame;
}
