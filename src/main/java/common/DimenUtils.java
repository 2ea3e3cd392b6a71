package common;

import android.content.res.Resources;

/** Converts dp to pixels with the system display density. */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
