// Stand-in for AndroidUtilCode 1.x AppUtils (old package, not served).
package com.blankj.utilcode.utils;

import android.content.Context;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
