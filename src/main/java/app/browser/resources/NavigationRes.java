package app.browser.resources;

import garmerio.free.vpn.unblock.proxy.R;

/**
 * Drawables of the browser's back and forward arrows, enabled and disabled.
 */
public final class NavigationRes {
    public static final int backEnabled = R.drawable.ic_nav_back_enabled;
    public static final int backDisabled = R.drawable.ic_nav_back_disabled;
    public static final int forwardEnabled = R.drawable.ic_nav_forward_enabled;
    public static final int forwardDisabled = R.drawable.ic_nav_forward_disabled;

    private NavigationRes() {
    }
}
