/*
 * Reads package facts from the context that AppContextHolder holds: this app's versionCode,
 * whether it was built debuggable, and whether a given package is installed. A lookup that throws
 * NameNotFoundException becomes a value instead: 0 for the version, false for installed.
 */
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.util.AppContextHolder;

/**
 * Facts about this app and the apps installed beside it.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static int getVersionCode() {
        Context context = AppContextHolder.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isDebug() {
        return (AppContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Flag 0 asks for no extra package data; only whether the lookup throws matters.
            AppContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
