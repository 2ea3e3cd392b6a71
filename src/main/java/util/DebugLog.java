package util;

import logging.AppLog;

/** Log lines of the debug screens and the ad debugging paths; they go to the app log. */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String message) {
        AppLog.log(message);
    }
}
