/*
 * Formats a count of seconds as a zero-padded clock string, adding an hours field from one hour
 * up.
 */
package app.clock

import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeFormatter {
  /**
   * For example, 3725 gives 01:02:05 and 125 gives 02:05.
   */
  fun formatDuration(time: Long): String =
    if (time >= 3600) {
      String.format(
        Locale.US, "%02d:%02d:%02d",
        TimeUnit.SECONDS.toHours(time) % 99,
        TimeUnit.SECONDS.toMinutes(time) % TimeUnit.HOURS.toMinutes(1),
        time % TimeUnit.MINUTES.toSeconds(1L)
      )
    } else {
      String.format(
        Locale.US, "%02d:%02d",
        TimeUnit.SECONDS.toMinutes(time) % TimeUnit.HOURS.toMinutes(1L),
        time % TimeUnit.MINUTES.toSeconds(1L)
      )
    }
}
