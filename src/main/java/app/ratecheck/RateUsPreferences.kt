/*
 * Keeps rate-dialog flags and timestamps in an app-private SharedPreferences file named from the
 * package, and turns the last rating time into whole days using an injectable clock. Setters write
 * with apply, which updates the in-memory values at once and saves to disk in the background.
 */
package app.ratecheck

import android.content.Context
import android.content.SharedPreferences
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Rate us dialog preferences.
 *
 * @param context Context used to open the preferences.
 * @param clock Clock which provides current time in milliseconds.
 */
internal class RateUsPreferences(
    context: Context,
    private val clock: Function0<Long> = SystemClockProvider
) {

    /**
     * Opened once at construction and reused by every getter and setter.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(
            context.packageName + ".rate_us_preferences",
            Context.MODE_PRIVATE
        )

    internal val daysSinceRated: Int
        get() {
            // With no stored rating, latestRatedDate falls back to the clock, so the difference is
            // near zero and the result is 0.
            val timePassed = clock() - latestRatedDate.time
            // toDays truncates, so 47 hours yields 1.
            val daysPassed = TimeUnit.MILLISECONDS.toDays(timePassed)
            return daysPassed.toInt()
        }

    internal val latestRatedDate: Date
        get() {
            // A missing, zero or negative value counts as never rated.
            val millis = prefs.getLong("latestRatedTime", 0L)
            return if (millis > 0) {
                Date(millis)
            } else {
                Date(clock())
            }
        }

    internal fun hasRatedFromReport(): Boolean {
        return prefs.getBoolean("hasRatedFromReport", false)
    }

    internal fun wasRateDialogShown(): Boolean {
        return prefs.getBoolean("rateDialogShown", false)
    }

    internal fun setDialogDisplayTime(time: Date) {
        prefs.edit().putLong("dialogDisplayTime", time.time).apply()
    }

    internal fun setHasRatedFromReport(hasRated: Boolean) {
        prefs.edit().putBoolean("hasRatedFromReport", hasRated).apply()
    }

    internal fun setLatestRatedTime(time: Date) {
        prefs.edit().putLong("latestRatedTime", time.time).apply()
    }

    internal fun setRateDialogShown(hasBeenShown: Boolean) {
        prefs.edit().putBoolean("rateDialogShown", hasBeenShown).apply()
    }

    /**
     * Default clock; tests can pass a fixed function instead.
     */
    private object SystemClockProvider : Function0<Long> {
        override fun invoke(): Long {
            return System.currentTimeMillis()
        }
    }
}
