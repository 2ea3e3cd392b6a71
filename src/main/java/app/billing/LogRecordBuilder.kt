/*
 * Collects Logger2 items in the order they are added and wraps them, with the log context, into
 * one LogRecord on build; instances come only from the companion, which delegates to an
 * OnceFunction factory.
 */
package app.billing

import init.once.OnceFunction
import logging.LogContext
import logging.LogRecord
import logging.Logger2

class LogRecordBuilder private constructor(
    val loggerContext: LogContext,
) {

    private val items = mutableListOf<Logger2>()

    fun add(item: Logger2) {
        items += item
    }

    fun build(): Logger2 {
        return LogRecord(
            loggerContext = loggerContext,
            items = items
        )
    }

    companion object : OnceFunction {
        /**
         * An argument that is not a LogContext fails here with ClassCastException.
         */
        private val factory = OnceFunction.FACTORY.create { loggerContext -> LogRecordBuilder(loggerContext as LogContext) }

        override fun invoke(loggerContext: Any?): Any? {
            return factory.invoke(loggerContext)
        }
    }
}
