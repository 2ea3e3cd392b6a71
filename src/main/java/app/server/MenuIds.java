package app.server;

import garmerio.free.vpn.unblock.proxy.R;

/**
 * Menus: the IP-info screen's (one "refresh" item).
 */
public final class MenuIds {
    public static final int ipInfo = R.menu.ip_info_menu;

    private MenuIds() {
    }
}
