/*
 * Wraps the file named after the package plus "_preferences", which is the file Android's default
 * shared preferences use. Every read and write fetches the file again through sp(), so the
 * singleton holds no state and only groups the calls. Writes use apply: the value changes in
 * memory at once and reaches disk in the background, so a read right after a put already sees it.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppContextHolder;

/**
 * The app's one key-value store over a single SharedPreferences file. Unset keys read as "",
 * -1 or false unless the caller gives a default.
 */
public final class Preferences {
    private static final Preferences INSTANCE = new Preferences();

    private Preferences() {
    }

    public static Preferences getInstance() {
        return INSTANCE;
    }

    // Looked up on each use, so the file always belongs to the current application.
    private static SharedPreferences sp() {
        Context context = AppContextHolder.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public int getInt(String key) {
        // A stored -1 reads the same as an unset key; pass a default to tell them apart.
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        // A key written under another type, for example with putLong, throws ClassCastException
        // here.
        return sp().getInt(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
