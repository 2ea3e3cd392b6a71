package com.free.base.action;

import com.blankj.utilcode.util.AppUtils;

/**
 * Intent actions of this app: the package name followed by a suffix such as ".IabAction".
 */
public final class ActionUtils {
    private ActionUtils() {
    }

    public static String buildAction(String suffix) {
        return AppUtils.getAppPackageName() + suffix;
    }
}
