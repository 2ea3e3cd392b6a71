/*
 * Registers a handler for ToastScreen events in a Koin module and shows each event as a long toast
 * through one shared display path.
 */
package app.toast

import android.widget.Toast
import app.events2.AsyncProcessor
import app.events2.Event
import app.events2.ParametersSource
import app.toast2.ToastScreen
import di.events.ObserverModule
import org.koin.core.module.Module
import org.koin.dsl.module
import event.dispatch.createSimple
import fragment.host.FragmentHostConfig

fun createFeatureModule(): Module = module {
    ObserverModule.declareDefinitionFor(this, ToastScreen::class) { createSimple(ToastHandler) }
}

private object ToastHandler : AsyncProcessor {

    override fun process(event: Event, parameters: ParametersSource) {
        // The casts assume a ToastScreen event and FragmentHostConfig parameters; other types
        // throw ClassCastException.
        showToast(event as ToastScreen, parameters as FragmentHostConfig)
    }

    override fun invoke(event: Any?, parameters: Any?): Any? {
        // Returns the Unit result of showToast.
        return showToast(event as ToastScreen, parameters as FragmentHostConfig)
    }

    private fun showToast(event: ToastScreen, config: FragmentHostConfig) {
        Toast.makeText(config.host, event.messageRes, Toast.LENGTH_LONG).show()
    }
}
