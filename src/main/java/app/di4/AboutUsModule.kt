/*
 * Builds a Koin module whose one definition, keyed by Singleton, is what createForClass returns
 * for AboutUsActivity.
 */
package app.di4

import app.util3.Singleton
import com.free.base.settings.AboutUsActivity
import di.events.ObserverModule
import event.dispatch.createForClass
import org.koin.core.module.Module
import org.koin.dsl.module

fun createAboutUsModule(): Module = module {
    // The lambda ignores its argument, so the result depends only on AboutUsActivity.
    ObserverModule.declareDefinitionFor(this, Singleton::class) { _ ->
        createForClass(AboutUsActivity::class)
    }
}
