/*
 * Log levels, each holding the matching android.util.Log priority number.
 */
package logging

import android.util.Log

enum class LogLevel(val value: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
}
