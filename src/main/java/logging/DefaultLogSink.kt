package logging

/** Writes to the logger App installed ([Logger2.current]), under the "DI" tag. */
class DefaultLogSink : LogSink {
    override fun isEnabled(level: LogLevel): Boolean = Logger2.current().isLoggable(level)

    override fun log(level: LogLevel, message: String) {
        Logger2.current().log(level, "DI", LogMessage.Text(message))
    }
}
