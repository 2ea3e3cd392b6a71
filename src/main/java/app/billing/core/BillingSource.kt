package app.billing.core

import logging.LogLevel
import logging.LogMessage
import logging.Logger2

/**
 * Where the billing service reports what happens with the store connection and requests.
 */
interface BillingSource {

    fun report(level: LogLevel, message: String)

    /** Reports to the given logger under the "Billing" tag, when that level is loggable. */
    class LoggingImpl(private val logger: Logger2) : BillingSource {
        override fun report(level: LogLevel, message: String) {
            if (logger.isLoggable(level)) {
                logger.log(level, TAG, LogMessage.Text(message))
            }
        }

        private companion object {
            const val TAG = "Billing"
        }
    }
}
