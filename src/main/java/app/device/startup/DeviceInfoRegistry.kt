/*
 * Collects loggers into the shared BillingStore.INSTANCE: construction always submits a
 * CrashlyticsLogger, and adds a LogcatLogger only when the app is debuggable. The private
 * constructor forces callers through create, which calls AppComponent.provide before the init
 * block runs.
 */
package app.device.startup

import android.app.Application
import app.billing.BillingStore
import app.di8.AppComponent
import logging.CrashlyticsLogger
import logging.LogcatLogger
import logging.Logger2

class DeviceInfoRegistry private constructor(private val application: Application) {

    private val registry = BillingStore.INSTANCE
    private val mode = InfoMode.DEFAULT

    // Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE
    private fun isDebuggable(): Boolean {
        return (application.applicationInfo.flags and 2) != 0
    }

    init {
        val info = CrashlyticsLogger()
        register(info)
        // Release builds, where the flag bit is clear, get only the Crashlytics logger.
        if (isDebuggable()) {
            register(LogcatLogger())
        }
    }

    fun register(logger: Logger2) {
        registry.submit(logger)
    }

    fun getInfo(): Logger2 {
        return registry.getState()
    }

    companion object Factory {
        fun create(application: Application): DeviceInfoRegistry {
            AppComponent.provide(application)
            return DeviceInfoRegistry(application)
        }
    }
}
