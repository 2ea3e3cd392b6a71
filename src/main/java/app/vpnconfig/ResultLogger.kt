/*
 * Adds a Result extension that logs a failure at error level with a fixed message and its
 * throwable, then returns the same Result so calls can chain.
 */
package app.vpnconfig

import logging.LogLevel
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix

private fun <T> Result<T>.logFailure(): Result<T> = onFailure { e ->
    val level = LogLevel.ERROR
    val tags = MessagePrefix.NoPrefix
    val message = LogTags.messageWithThrowable({ "native communication failed" }, e)
    val logger = Logger2.current().takeIf { it.isLoggable(level) }
    if (logger != null) {
        logger.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
    }
}

/**
 * This is only a public wrapper over the private logger.
 */
fun <T> Result<T>.logResult(): Result<T> = logFailure()
