/*
 * Reads the install time of the running app's own package, using the app-wide context for both the
 * package lookup and its name.
 */
package adconfig;

import android.content.Context;

import app.util.AppContextHolder;
import pkg.PackageInfoUtils;

/**
 * When this app was installed.
 */
public final class InstallInfo {
    private InstallInfo() {
    }

    public static long getInstallTime() {
        Context context = AppContextHolder.get();
        return PackageInfoUtils.getInstallTime(context, context.getPackageName());
    }
}
