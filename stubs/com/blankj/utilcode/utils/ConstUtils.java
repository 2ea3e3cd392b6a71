// Stand-in for AndroidUtilCode 1.x ConstUtils (old package, not served): the time units of TimeUtils.
package com.blankj.utilcode.utils;

public final class ConstUtils {

    private ConstUtils() {
    }

    public enum TimeUnit {
        MSEC(1),
        SEC(1000),
        MIN(60 * 1000),
        HOUR(60 * 60 * 1000),
        DAY(24 * 60 * 60 * 1000);

        /** Length of the unit in milliseconds (utilcode 1.30 TimeConstants). */
        final int millis;

        TimeUnit(int millis) {
            this.millis = millis;
        }
    }
}
