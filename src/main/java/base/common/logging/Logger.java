package base.common.logging;

import android.util.Log;

/**
 * Debug log of the purchase page views.
 */
public final class Logger {
    private static final String TAG = "Iap";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
