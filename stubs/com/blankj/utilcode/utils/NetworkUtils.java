// Stand-in for AndroidUtilCode 1.x NetworkUtils (old package, not served): connectivity and network type over utilcode 1.30.
package com.blankj.utilcode.utils;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    public static boolean isConnected() {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }

    public static NetworkType getNetworkType() {
        return NetworkType.valueOf(com.blankj.utilcode.util.NetworkUtils.getNetworkType().name());
    }
}
