package reporting;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.AppContextHolder;
import logging.AppLog;

/**
 * Reports the VPN status as the "vpn_status" user property, so remote config fetched after it
 * can be targeted by it.
 */
public final class StatusReporter {
    private StatusReporter() {
    }

    public static void report(String status) {
        try {
            FirebaseAnalytics.getInstance(AppContextHolder.get()).setUserProperty("vpn_status", status);
        } catch (RuntimeException e) {
            AppLog.error(e, "vpn status not reported");
        }
    }
}
