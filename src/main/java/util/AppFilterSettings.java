package util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.base3.AppSettings;

/**
 * Which apps go through the VPN, as the user set it in AppSettings.
 */
public final class AppFilterSettings {
    private AppFilterSettings() {
    }

    public static boolean isAllAppsAllowed() {
        return AppSettings.isAllowAllApps();
    }

    /**
     * The packages the user picked, stored comma-separated.
     */
    public static List<String> getSelectedApps() {
        List<String> apps = new ArrayList<>();
        String stored = AppSettings.getAllowAppList();
        if (TextUtils.isEmpty(stored)) {
            return apps;
        }
        for (String pkg : stored.split(",")) {
            if (!TextUtils.isEmpty(pkg.trim())) {
                apps.add(pkg.trim());
            }
        }
        return apps;
    }
}
