package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.AppContextHolder;
import logging.AppLog;

/**
 * Analytics events of the ad views, the screens and the VPN services. Events built from a place
 * carry it (or the place and a detail, as the caller joins them) as their "ad_place" parameter;
 * plain events go out as named, screens as screen views.
 */
public final class AdAnalytics {
    private AdAnalytics() {
    }

    private static void log(String name, Bundle params) {
        AppLog.log("analytics event %s: %s", name, params);
        try {
            FirebaseAnalytics.getInstance(AppContextHolder.get()).logEvent(name, params);
        } catch (RuntimeException e) {
            AppLog.error(e, "analytics event " + name + " not logged");
        }
    }

    private static void logPlace(String name, String place) {
        Bundle params = new Bundle();
        params.putString("ad_place", place);
        log(name, params);
    }

    // BaseActivity.onResume: the screen by its simple class name
    public static void trackScreen(String screenName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);
        log(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    // AllConnectService / AllStateService
    public static void logEvent(String name) { log(name, new Bundle()); }

    // BannerAdFragment
    public static void reportRequest(String place) { logPlace("ad_banner_request", place); }

    public static void reportRendered(String placeAndResult) { logPlace("ad_banner_rendered", placeAndResult); }

    public static void reportRenderError(String place) { logPlace("ad_banner_render_error", place); }

    public static void reportShown(String place) { logPlace("ad_banner_show", place); }

    public static void reportEvent(String placeAndEvent) { logPlace("ad_banner_event", placeAndEvent); }
}
