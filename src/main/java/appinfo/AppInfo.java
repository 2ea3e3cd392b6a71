/*
 * Mutable holder for one application's metadata, filled in through setters; only five fields have
 * getters: applicationInfo, versionName, packageName, targetSdk and enabled.
 */
package appinfo;

import android.content.pm.ApplicationInfo;

public class AppInfo {
    private ApplicationInfo applicationInfo;
    private String versionName;
    private String packageName;
    private String label;
    private boolean debuggable;
    /**
     * Starts true, so an instance that is never told otherwise reports enabled, while the other
     * fields start as null, false or 0.
     */
    private boolean enabled = true;
    private int minSdk;
    /**
     * targetSdk is an int, so an unset value reads back from getTargetSdk as 0.
     */
    private int targetSdk;
    private String installer;

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    /**
     * Stores the reference as given, so later changes to that ApplicationInfo show through here.
     */
    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getTargetSdk() {
        return targetSdk;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void setMinSdk(int minSdk) {
        this.minSdk = minSdk;
    }

    public void setTargetSdk(int targetSdk) {
        this.targetSdk = targetSdk;
    }

    public void setInstaller(String installer) {
        this.installer = installer;
    }
}
