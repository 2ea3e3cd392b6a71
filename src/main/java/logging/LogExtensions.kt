package logging

/**
 * Logs under the receiver's class tag when the current logger accepts [level]; [message] runs only then.
 */
inline fun Any.log(level: LogLevel, throwable: Throwable? = null, message: () -> String?) {
    val logger = Logger2.current().takeIf { it.isLoggable(level) } ?: return
    val text = message()
    val logMessage = if (throwable != null) {
        LogTags.messageWithThrowable({ text }, throwable)(logger.context)
    } else {
        LogMessage.Text(text.orEmpty())
    }
    logger.log(level, MessagePrefix.NoPrefix.prefixMessage(LogTags.getClassTag(this)), logMessage)
}
