package app.di16

import org.koin.core.module.Module

/** [coreModule] under the name the disconnected-notification module includes it by. */
object CoreModule {
    fun createModule(): Module = coreModule()
}
