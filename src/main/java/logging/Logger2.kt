/*
 * A logger that filters by level, plus the process-wide current logger that current() reads and
 * install() replaces.
 */
package logging

interface Logger2 {

    fun log(level: LogLevel, tag: String, message: LogMessage)

    fun isLoggable(level: LogLevel): Boolean

    val context: LogContext

    companion object {

        // Until App installs its loggers nothing is loggable.
        @Volatile
        private var installed: Logger2 = LogRecord(DefaultLogContext, emptyList())

        fun current(): Logger2 = installed

        fun install(logger: Logger2) {
            // The field is volatile, so later current() calls on any thread see the new logger.
            installed = logger
        }
    }
}
