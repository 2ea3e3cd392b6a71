package m4;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import app.util.AppContextHolder;

/**
 * Device facts: screen size class and density, tablets (which get no premium entries), whether
 * the device is secured by a lock screen, and installed packages.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    // Configuration.SCREENLAYOUT_SIZE_*: 1 small, 2 normal, 3 large, 4 xlarge
    public static int getScreenSize(Context context) {
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static int screenSize(Context context) {
        return getScreenSize(context);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static boolean isTablet() {
        return getScreenSize(AppContextHolder.getContext()) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // A tablet shows no premium entries, so it gets the free servers only.
    public static boolean isFreeOnly() {
        return isTablet();
    }

    // True when the device is protected by a PIN, pattern or password.
    public static boolean isSecureMode() {
        KeyguardManager km = (KeyguardManager) AppContextHolder.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isDeviceSecure();
    }

    public static boolean useSecureMain() {
        return isSecureMode();
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            AppContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
