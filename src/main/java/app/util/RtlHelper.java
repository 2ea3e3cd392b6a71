package app.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Whether the current locale is written right to left.
 */
public final class RtlHelper {
    private RtlHelper() {
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == android.view.View.LAYOUT_DIRECTION_RTL;
    }
}
