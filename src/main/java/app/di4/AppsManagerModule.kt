/*
 * Defines a Koin module keyed by AppsManager whose definition is what createForClass returns for
 * AppsManagerActivity.
 */
package app.di4

import app.appsmanager.AppsManager
import com.free.base.appmanager.AppsManagerActivity
import di.events.ObserverModule
import event.dispatch.createForClass
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * As a top-level val, this Module is built once and then shared.
 */
val appsManagerModule: Module = module {
    ObserverModule.declareDefinitionFor(this, AppsManager::class) { _ ->
        createForClass(AppsManagerActivity::class)
    }
}
