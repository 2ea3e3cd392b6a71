package logging

/**
 * Sends each message to every item that accepts its level.
 */
class LogRecord(
    private val loggerContext: LogContext,
    private val items: List<Logger2>,
) : Logger2 {

    override fun log(level: LogLevel, tag: String, message: LogMessage) {
        items.forEach { if (it.isLoggable(level)) it.log(level, tag, message) }
    }

    override fun isLoggable(level: LogLevel): Boolean = items.any { it.isLoggable(level) }

    override val context: LogContext
        get() = loggerContext
}
