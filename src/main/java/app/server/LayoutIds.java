/*
 * Exposes layout resource ids as named public constants taken from the generated R class; the
 * private constructor keeps it from being instantiated.
 */
package app.server;

import garmerio.free.vpn.unblock.proxy.R;

/**
 * Layouts of the debug-info, IP-info and log screens.
 */
public final class LayoutIds {
    public static final int activityDebugInfo = R.layout.activity_debug_info;
    public static final int activityIpInfo = R.layout.activity_ip_info;
    public static final int fragmentLog = R.layout.fragment_log;
    public static final int ikev2Log = R.layout.fragment_ikev2_log;
    public static final int openVpnLog = R.layout.fragment_openvpn_log;

    private LayoutIds() {
    }
}
