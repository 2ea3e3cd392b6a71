/*
 * Builds a Koin module that maps BootstrapEvent to a simple handler whose AsyncProcessor hands
 * each event's id, tag and payload, plus the host from its config, to BootstrapHelper.bootstrap.
 */
package app.di4

import app.bootstrap.BootstrapHelper
import app.events2.AsyncProcessor
import app.startup.BootstrapEvent
import di.events.ObserverModule
import event.dispatch.createSimple
import fragment.host.FragmentHostConfig
import org.koin.core.module.Module
import org.koin.dsl.module

fun createBootstrapModule(): Module = module {
    // The casts require the config to be a FragmentHostConfig and the event a BootstrapEvent;
    // otherwise ClassCastException is thrown.
    ObserverModule.declareDefinitionFor(this, BootstrapEvent::class) { _ ->
        createSimple(
            AsyncProcessor { event, config ->
                BootstrapHelper.bootstrap(
                    host = (config as FragmentHostConfig).host,
                    id = (event as BootstrapEvent).id,
                    tag = event.tag,
                    dataSet = event.payload
                )
            }
        )
    }
}
