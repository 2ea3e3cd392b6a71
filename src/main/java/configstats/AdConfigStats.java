package configstats;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.AppContextHolder;
import logging.AppLog;

/**
 * Analytics of the ads config download: one "ads_config" event per step (loadStart, the source
 * that delivered a config, ...).
 */
public final class AdConfigStats {
    private AdConfigStats() {
    }

    public static void track(String step) {
        AppLog.log("ads config event %s", step);
        Bundle params = new Bundle();
        params.putString("step", step);
        try {
            FirebaseAnalytics.getInstance(AppContextHolder.get()).logEvent("ads_config", params);
        } catch (RuntimeException e) {
            AppLog.error(e, "ads config event not logged");
        }
    }
}
