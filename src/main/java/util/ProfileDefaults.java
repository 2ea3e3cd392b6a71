package util;

import android.content.Context;

import app.util.AppContextHolder;

/**
 * Defaults of the OpenVPN profile the app builds.
 */
public final class ProfileDefaults {
    private ProfileDefaults() {
    }

    /**
     * The profile is named after the app.
     */
    public static String getName() {
        Context context = AppContextHolder.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
