package app.ratecheck

import app.PackageInfoReader
import java.util.concurrent.TimeUnit

/**
 * Creates count of days since app install.
 *
 * @param installInfo Provides install time of app.
 * @param clock Provides current time in milliseconds.
 */
internal class DaysSinceInstall(
    private val installInfo: PackageInfoReader,
    private val clock: Function0<Long> = CurrentTimeMillisProvider
) : Function0<Int> {

    /**
     * Whole days, truncated: 36 hours gives 1, 23 hours gives 0.
     */
    override fun invoke(): Int {
        // Negative if the clock reads earlier than the stored update time.
        val passed = clock() - installInfo.getLastUpdateTime()
        val daysPassed = TimeUnit.MILLISECONDS.toDays(passed)
        return daysPassed.toInt()
    }

    private object CurrentTimeMillisProvider : Function0<Long> {
        override fun invoke(): Long {
            return System.currentTimeMillis()
        }
    }
}
