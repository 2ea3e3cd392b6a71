package com.free.p2p;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.AppContextHolder;

/**
 * The P2P apps the VPN blocks: their packages come from the block list that
 * P2PUdpateIntentService keeps under "key_p2p_pkgs" (a JSON array of package names).
 */
public final class P2PManager {

    private P2PManager() {
    }

    /** Packages of the block list; empty while no list has been fetched or it can't be read. */
    public static List<String> getP2PPackages() {
        String stored = SPUtils.getInstance().getString("key_p2p_pkgs");
        if (TextUtils.isEmpty(stored)) {
            return Collections.emptyList();
        }
        try {
            List<String> packages = JSON.parseArray(stored, String.class);
            return packages == null ? Collections.<String>emptyList() : packages;
        } catch (RuntimeException e) {
            return Collections.emptyList();
        }
    }

    /** The installed apps that stand on the block list. */
    public static List<AppUtils.AppInfo> getInstalledP2PApps() {
        List<AppUtils.AppInfo> apps = new ArrayList<>();
        Context context = AppContextHolder.get();
        PackageManager pm = context.getPackageManager();
        for (String packageName : getP2PPackages()) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                apps.add(new AppUtils.AppInfo(packageName, info.loadLabel(pm).toString(), info.loadIcon(pm),
                        info.sourceDir, null, 0, (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0));
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return apps;
    }

    /** Whether a process of an app on the block list is running. */
    public static boolean isRunningP2PService() {
        List<String> packages = getP2PPackages();
        if (packages.isEmpty()) {
            return false;
        }
        ActivityManager am = (ActivityManager) AppContextHolder.get().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pkgList == null) {
                continue;
            }
            for (String pkg : process.pkgList) {
                if (packages.contains(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }
}
