package logging

import logdispatch.LogDispatcher

/**
 * The app's plain log calls; each goes through LogDispatcher to the loggers added there.
 */
object AppLog {

    private const val TAG = "AppLog"

    // Formatted only when args are given, so a message with '%' in it is logged as it is.
    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        LogDispatcher.dispatch(LogLevel.DEBUG, TAG, if (args.isEmpty()) message else message.format(*args), null)
    }

    @JvmStatic
    fun info(message: String) {
        LogDispatcher.dispatch(LogLevel.INFO, TAG, message, null)
    }

    @JvmStatic
    fun warn(message: String) {
        LogDispatcher.dispatch(LogLevel.WARN, TAG, message, null)
    }

    @JvmStatic
    @JvmOverloads
    fun error(throwable: Throwable, message: String? = null) {
        LogDispatcher.dispatch(LogLevel.ERROR, TAG, message, throwable)
    }
}
