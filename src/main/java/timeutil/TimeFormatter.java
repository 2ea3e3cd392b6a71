package timeutil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Millisecond time helpers: whole units elapsed (unit in ms, e.g. 1000 for seconds) and date text.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    // Whole units from millis until now; positive for a past time.
    public static long elapsedUnits(long millis, long unit) {
        return elapsedUnits(System.currentTimeMillis(), millis, unit);
    }

    // Whole units of millis1 - millis2.
    public static long elapsedUnits(long millis1, long millis2, long unit) {
        return divide(millis1 - millis2, unit);
    }

    public static long divide(long millis, long unit) {
        return millis / unit;
    }

    // "yyyy-MM-dd HH:mm:ss" in the device time zone.
    public static String format(long millis) {
        return formatDate(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    public static String formatDate(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
