/*
 * Builds a Koin module of two factories: a BillingService made from a logging source and a default
 * config, and a BillingClient built on a BillingService.
 */
package app.billing5

import app.billing.client.BillingClient
import app.billing.core.BillingConfig
import app.billing.core.BillingService
import app.billing.core.BillingSource
import app.logging.Logger2
import org.koin.core.module.Module
import org.koin.dsl.module

fun createBillingModule(): Module {
    return module {
        factory {
            val billingSource = BillingSource.LoggingImpl(get<Logger2>())
            val billingConfig = BillingConfig.Default(get<Logger2>())
            BillingService(billingSource, billingConfig)
        }
        // If get resolves the factory above, each new client receives its own new BillingService.
        factory {
            BillingClient(get<BillingService>())
        }
    }
}
