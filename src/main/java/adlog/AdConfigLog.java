package adlog;

import logging.AppLog;

/**
 * Debug log of the ads config download.
 */
public final class AdConfigLog {
    private AdConfigLog() {
    }

    public static void log(String message) {
        AppLog.log("AdConfig: " + message);
    }
}
