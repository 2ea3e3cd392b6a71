package base.common.log;

import android.util.Log;

/**
 * Debug log of the billing screens.
 */
public final class AppLog {
    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
