package platform

import app.di4.appsManagerModule
import app.di4.createAboutUsModule
import app.di4.createBootstrapModule
import org.koin.core.module.Module

/**
 * The platform screens and services of app.di4: core helpers, About us, the apps manager and
 * the bootstrap handler.
 */
object PlatformModules {

    fun createModules(): Array<Module> = arrayOf(
        app.di4.createCoreModule(),
        createAboutUsModule(),
        appsManagerModule,
        createBootstrapModule(),
        sessionModule,
    )
}
