/*
 * Scans every network from getAllNetworks, not only the active one, and answers "connected" as
 * soon as one has VPN transport.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.util.AppContextHolder;

/**
 * The device's VPN status: "connected" while a VPN network is up, else "disconnected".
 */
public final class ConnectHelper {
    private ConnectHelper() {
    }

    public static String getStatus() {
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // With no ConnectivityManager, or with no VPN network, the loop ends and the result is
            // "disconnected".
            for (Network network : cm.getAllNetworks()) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return "connected";
                }
            }
        }
        return "disconnected";
    }
}
