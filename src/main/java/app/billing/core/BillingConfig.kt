package app.billing.core

import logging.LogLevel
import logging.LogMessage
import logging.Logger2
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * Settings of the billing service: how long loaded data stays fresh and which product types are queried.
 */
interface BillingConfig {

    val timeout: Duration

    val productTypes: List<String>

    /** Five minutes, "subs" and "inapp" (as app.billing3.BillingConfig); logs them when loggable. */
    class Default(logger: Logger2) : BillingConfig {
        override val timeout: Duration = 5.minutes
        override val productTypes: List<String> = listOf("subs", "inapp")

        init {
            if (logger.isLoggable(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, "Billing", LogMessage.Text("timeout=$timeout, types=$productTypes"))
            }
        }
    }
}
