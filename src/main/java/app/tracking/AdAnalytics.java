/*
 * Sends ad events to the app log and to Firebase Analytics through one private helper. Each public
 * method only fixes the event name and, for failures, appends the error code to the place. Callers
 * from the different ad classes share this one helper.
 */
package app.tracking;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.AppContextHolder;
import logging.AppLog;

/**
 * Analytics events of the legacy ad stack. Each call logs one event named after what happened
 * (load, show, click, ...) with the ad place (or the place and a detail, as the caller builds it)
 * as its "ad_place" parameter.
 */
public final class AdAnalytics {
    /**
     * Not instantiable; every member is static.
     */
    private AdAnalytics() {
    }

    /**
     * Writes to the app log first, so the event still appears there if the Analytics call fails.
     */
    private static void log(String name, String place) {
        AppLog.log("ad event %s: %s", name, place);
        Bundle params = new Bundle();
        params.putString("ad_place", place);
        // A RuntimeException from getting the Analytics instance or logging the event is caught
        // and logged here, so it never reaches the calling ad code.
        try {
            FirebaseAnalytics.getInstance(AppContextHolder.get()).logEvent(name, params);
        } catch (RuntimeException e) {
            AppLog.error(e, "ad event " + name + " not logged");
        }
    }

    // AdsManager.showAd
    public static void onShowRequested(String place) { log("ad_show_request", place); }

    public static void onCacheInvalid(String place) { log("ad_cache_invalid", place); }

    public static void onShown(String place) { log("ad_show", place); }

    public static void onNoCache(String place) { log("ad_no_cache", place); }

    // SyncAdLoader
    public static void recordLoadStart(String place) { log("ad_place_load_start", place); }

    public static void recordLoadSuccess(String place) { log("ad_place_load_success", place); }

    /**
     * The code is joined to the place in the one parameter, e.g. place "home" and code 3 send
     * "home_3".
     */
    public static void recordLoadFailed(String place, int code) { log("ad_place_load_failed", place + "_" + code); }

    // AdObject
    public static void logAdLoadStart(String place) { log("ad_load_start", place); }

    public static void logAdLoaded(String place) { log("ad_loaded", place); }

    /**
     * Joins place and code the same way as recordLoadFailed, under its own event name.
     */
    public static void logAdLoadError(String place, int code) { log("ad_load_error", place + "_" + code); }

    public static void logAdShown(String place) { log("ad_shown", place); }

    public static void logAdClicked(String place) { log("ad_clicked", place); }

    public static void logAdClosed(String place) { log("ad_closed", place); }

    // ad screens, views and rewarded ads
    public static void logRequest(String place) { log("ad_view_request", place); }

    /**
     * The caller builds the combined place and result text; it is sent unchanged.
     */
    public static void logShowResult(String placeAndResult) { log("ad_view_bind", placeAndResult); }

    public static void logShowError(String place) { log("ad_view_error", place); }

    public static void logInvisible(String place) { log("ad_view_invisible", place); }

    public static void logShowFinished(String place) { log("ad_view_finished", place); }

    /**
     * The reward show event is sent under its own name, apart from the plain show events.
     */
    public static void logShown(String place) { log("ad_reward_show", place); }

    public static void logFailed(String place) { log("ad_reward_failed", place); }
}
