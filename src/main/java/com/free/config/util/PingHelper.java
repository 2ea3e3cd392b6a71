package com.free.config.util;

import android.os.SystemClock;

import com.free.config.bean.ServerBean;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

/**
 * Probes a server before the best one is picked, and builds the config API addresses.
 * Failed probes leave the starting times (1000 ms) in place, so unreachable servers sort last.
 */
public final class PingHelper {
    private static final int TIMEOUT_MS = 1000;

    private PingHelper() {
    }

    /**
     * The config API address with the asking country and language.
     */
    public static String buildUrl(String apiUrl) {
        Locale locale = Locale.getDefault();
        String separator = apiUrl.contains("?") ? "&" : "?";
        return apiUrl + separator + "country=" + locale.getCountry() + "&lang=" + locale.getLanguage();
    }

    /**
     * Reachability of the host; sets reachable, reachableTime and pingTime (1000 when it did not
     * answer in time).
     */
    public static void pingServer(ServerBean bean) {
        long start = SystemClock.elapsedRealtime();
        boolean reachable = false;
        try {
            reachable = InetAddress.getByName(bean.getHost()).isReachable(TIMEOUT_MS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time = reachable ? SystemClock.elapsedRealtime() - start : TIMEOUT_MS;
        bean.setReachable(reachable);
        bean.setReachableTime(time);
        bean.setPingTime(time);
    }

    /**
     * TCP connect to the server's port; sets socketCanConnected and socketConnectTime.
     */
    public static void checkSocket(ServerBean bean) {
        long start = SystemClock.elapsedRealtime();
        boolean connected = false;
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(bean.getHost(), bean.getPort()), TIMEOUT_MS);
            connected = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
        bean.setSocketCanConnected(connected);
        bean.setSocketConnectTime(connected ? SystemClock.elapsedRealtime() - start : TIMEOUT_MS);
    }
}
