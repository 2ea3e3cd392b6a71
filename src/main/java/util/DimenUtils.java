/*
 * Converts through the display metrics of the application's resources. sp also follows the user's
 * font scale: for example, 10sp at density 2 with font scale 1.3 gives 26px.
 */
package util;

import android.util.TypedValue;

import app.util.AppContextHolder;

/**
 * sp and dp to pixels for the app's display.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, AppContextHolder.get().getResources().getDisplayMetrics());
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AppContextHolder.get().getResources().getDisplayMetrics());
    }
}
