/*
 * Answers only for the active network. A missing ConnectivityManager, no active network, or no
 * capabilities all give false.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.util.AppContextHolder;

/**
 * Network state of the device.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * True while the active network reaches the internet.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // INTERNET means the network is meant to reach the internet, not that this was checked;
        // VALIDATED is the capability for that.
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
