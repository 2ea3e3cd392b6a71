/*
 * Sends log messages to Crashlytics as breadcrumbs, and records throwables as non-fatal exceptions
 * from ERROR up.
 */
package logging

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

class CrashlyticsLogger(
    minLevel: LogLevel = LogLevel.WARN,
) : Logger2 {

    private val minValue = minLevel.value

    override fun log(level: LogLevel, tag: String, msg: LogMessage) {
        val crashlytics = Firebase.crashlytics
        // Every call leaves a breadcrumb, whatever the level and minValue; the tag is not used.
        crashlytics.log("$level: ${msg.message}")

        if (msg is LogMessage.ThrowableMessage && level.value >= LogLevel.ERROR.value) {
            Firebase.crashlytics.recordException(msg.throwable)
        }
    }

    override fun isLoggable(level: LogLevel): Boolean = level.value >= minValue

    override val context: LogContext
        get() = DefaultLogContext
}
