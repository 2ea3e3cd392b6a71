/*
 * Registers, on the Koin module being built, a definition that binds LoggerScreen to
 * createForClass(LoggerActivity::class), so install must be called while that module is assembled.
 */
package app.logging

import org.koin.core.module.Module
import screenregistry.declareDefinitionFor
import app.logger.LoggerScreen
import com.free.allconnect.logger.LoggerActivity
import event.dispatch.createForClass

abstract class LoggerModule {

    companion object {

        fun install(builder: Module) {
            builder.declareDefinitionFor(LoggerScreen::class) {
                createForClass(LoggerActivity::class)
            }
        }
    }
}
