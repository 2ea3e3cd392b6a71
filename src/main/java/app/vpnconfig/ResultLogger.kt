package app.vpnconfig

import logging.LogLevel
import logging.LogTags
import logging.Logger2
import logging.messageWithThrowable
import logging.tagOf

private fun <T> Result<T>.logFailure(): Result<T> = onFailure { e ->
    val level = LogLevel.ERROR
    val tags = LogTags.Default
    val message = messageWithThrowable({ "native communication failed" }, e)
    val logger = Logger2.current().takeIf { it.isLoggable(level) }
    if (logger != null) {
        logger.log(level, tags.format(tagOf(this)), message(logger.context))
    }
}

/**
 * Logs only failures and returns the same Result unchanged, so it can be chained after any call.
 */
fun <T> Result<T>.logResult(): Result<T> = logFailure()
