package reporting;

import util.Preferences;

/** Counts the connection reports shown, and keeps when the last one was shown. */
public final class ReportStats {

    static final String KEY_COUNT = "key_report_shown_count";
    static final String KEY_LAST_TIME = "key_report_shown_time";

    private ReportStats() {
    }

    public static void onReportShown() {
        Preferences prefs = Preferences.getInstance();
        prefs.putInt(KEY_COUNT, prefs.getInt(KEY_COUNT, 0) + 1);
        prefs.putLong(KEY_LAST_TIME, System.currentTimeMillis());
    }

    public static int getShownCount() {
        return Preferences.getInstance().getInt(KEY_COUNT, 0);
    }
}
