// Stand-in for AndroidUtilCode 1.x SPUtils (old package, not served): typed shared-preference access over utilcode 1.30.
package com.blankj.utilcode.utils;

public final class SPUtils {

    private final com.blankj.utilcode.util.SPUtils prefs;

    SPUtils(com.blankj.utilcode.util.SPUtils prefs) {
        this.prefs = prefs;
    }

    public void put(String key, String value) {
        prefs.put(key, value);
    }

    public void put(String key, long value) {
        prefs.put(key, value);
    }

    public void put(String key, boolean value) {
        prefs.put(key, value);
    }

    public String getString(String key) {
        return prefs.getString(key);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /** -1 when the key is absent. */
    public long getLong(String key) {
        return prefs.getLong(key);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /** false when the key is absent. */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        prefs.remove(key);
    }
}
