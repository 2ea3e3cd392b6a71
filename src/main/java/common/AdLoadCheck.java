package common;

import utils.NetworkUtils;

/**
 * Whether ads may be loaded now: only while the device is online.
 */
public final class AdLoadCheck {
    private AdLoadCheck() {
    }

    public static boolean canLoad() {
        return NetworkUtils.isConnected();
    }
}
