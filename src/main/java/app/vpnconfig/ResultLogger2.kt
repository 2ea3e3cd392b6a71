/*
 * Adds a Result extension that logs any failure at ERROR level under the receiver's class tag,
 * then returns the same Result so it can end a call chain.
 */
package app.vpnconfig

import logging.LogContext
import logging.LogLevel
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix
import logging.log

internal object ResultLogger2 {
    fun <T> Result<T>.reportResult(): Result<T> = logFailure()

    private fun <T> Result<T>.logFailure(): Result<T> {
        val failure = exceptionOrNull()
        if (failure != null) {
            // Pairs the throwable with a message builder that always returns null.
            val context = LogTags.messageWithThrowable(ResultErrorLogger, failure)
            val logger = Logger2.current()
            if (logger.isLoggable(LogLevel.ERROR)) {
                val tag = LogTags.getClassTag(this)
                logger.log(LogLevel.ERROR, MessagePrefix.NoPrefix.prefixMessage(tag), context(logger.context))
            }
        }

        return this
    }

    private object ResultErrorLogger : (LogContext) -> Nothing? {
        override fun invoke(context: LogContext) = null
    }
}
