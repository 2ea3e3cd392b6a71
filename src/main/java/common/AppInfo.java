package common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.util.AppContextHolder;

/** The running app's icon and name, and an app of the device as a list row shows it. */
public final class AppInfo {

    private AppInfo() {
    }

    public static Drawable getAppIcon() {
        Context context = AppContextHolder.get();
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static String getAppName() {
        Context context = AppContextHolder.get();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** An app of the device: its name and icon. */
    public static class AppItem {
        private final String name;
        private final Drawable icon;

        public AppItem(String name, Drawable icon) {
            this.name = name;
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public Drawable getIcon() {
            return icon;
        }
    }
}
