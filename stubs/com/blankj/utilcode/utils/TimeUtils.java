// Stand-in for AndroidUtilCode 1.x TimeUtils (old package, not served): formatting and time spans over utilcode 1.30.
package com.blankj.utilcode.utils;

import java.util.Date;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static String millis2String(long millis, String pattern) {
        return com.blankj.utilcode.util.TimeUtils.millis2String(millis, pattern);
    }

    public static Date millis2Date(long millis) {
        return com.blankj.utilcode.util.TimeUtils.millis2Date(millis);
    }

    /** Absolute span between the two times, in the given unit. */
    public static long getTimeSpan(long millis0, long millis1, ConstUtils.TimeUnit unit) {
        return Math.abs(com.blankj.utilcode.util.TimeUtils.getTimeSpan(millis0, millis1, unit.millis));
    }

    /** Span from the given time to now, in the given unit. */
    public static long getTimeSpanByNow(long millis, ConstUtils.TimeUnit unit) {
        return Math.abs(com.blankj.utilcode.util.TimeUtils.getTimeSpanByNow(millis, unit.millis));
    }
}
