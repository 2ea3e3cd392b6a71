package appfilter;

import java.util.ArrayList;
import java.util.List;

import app.util.AppContextHolder;

/**
 * Apps kept out of the VPN when all apps are allowed: the app itself.
 */
public final class IgnoredApps {
    private IgnoredApps() {
    }

    public static List<String> getPackages() {
        List<String> packages = new ArrayList<>();
        packages.add(AppContextHolder.getContext().getPackageName());
        return packages;
    }
}
