// Stand-in for AndroidUtilCode 1.x (old package com.blankj.utilcode.utils, not served): the app context and the
// app's shared preferences, backed by utilcode 1.30 (com.blankj.utilcode.util), which finds the Application itself.
package com.blankj.utilcode.utils;

import android.content.Context;

public final class Utils {

    private Utils() {
    }

    public static Context getContext() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    /** The app's own preferences file, the one util.Preferences reads (so the guide's flag reaches AppSettings). */
    public static SPUtils getSpUtils() {
        return new SPUtils(com.blankj.utilcode.util.SPUtils.getInstance(getContext().getPackageName() + "_preferences"));
    }
}
