/*
 * Writes one debug line per ad load state change, with the ad's place id and a readable state
 * name.
 */
package adlog;

import com.free.ads.bean.AdObject;

import logging.AppLog;

/**
 * Debug log of an ad's load states: 0 load started, 1 loaded, 2 failed.
 */
public final class AdStatusLogger {
    private static final String[] STATES = {"load start", "loaded", "load failed"};

    private AdStatusLogger() {
    }

    private static String name(int state) {
        // A state outside the table prints as its number, so 5 gives "5" and -1 gives "-1".
        return state >= 0 && state < STATES.length ? STATES[state] : String.valueOf(state);
    }

    public static void logState(AdObject ad, int state) {
        AppLog.log("ad %s %s", ad.getAdPlaceId(), name(state));
    }

    public static void logStateMessage(AdObject ad, int state, String message) {
        // Writes the same line as logState, with the message appended after a colon.
        AppLog.log("ad %s %s: %s", ad.getAdPlaceId(), name(state), message);
    }
}
