package app.di15

import di.events.EventsModule
import org.koin.core.module.Module

/** Makes the events infrastructure (the EventBus factory) load together with [module]. */
internal fun includeEventsDefinitions(module: Module) {
    module.includes(EventsModule.createModule())
}
