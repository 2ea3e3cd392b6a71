package logging

import logdispatch.LogDispatcher

/**
 * Passes what LogDispatcher sends on to [logger], for the levels it accepts.
 */
class LoggerBridge(private val logger: Logger2) : LogDispatcher.Sink {

    override fun dispatch(level: LogLevel, tag: String, message: String?, throwable: Throwable?) {
        if (!logger.isLoggable(level)) return
        val logMessage = if (throwable != null) {
            LogTags.messageWithThrowable({ message }, throwable)(logger.context)
        } else {
            LogMessage.Text(message.orEmpty())
        }
        logger.log(level, tag, logMessage)
    }
}
