package appcontext

import android.app.Application
import app.billing.BillingStore
import consent.ConsentSettings
import logging.Logger2
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * App-scoped objects built from the Application itself: the consent settings App re-applies
 * and the logger the modules ask for.
 */
object ContextModule {

    fun createModule(app: Application): Module = module {
        single<ConsentSettings> { ConsentSettings(app) }
        // The loggers App registers through DeviceInfoRegistry, read from the shared store.
        single<Logger2> { BillingStore.INSTANCE.getState() }
    }
}
