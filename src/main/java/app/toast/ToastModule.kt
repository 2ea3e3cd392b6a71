package app.toast

import android.widget.Toast
import app.events2.AsyncProcessor
import app.toast2.ToastScreen
import di.dsl.module
import di.events.declareDefinitionFor
import di.module.ModuleBuilder
import event.dispatch.simpleEventFlows
import fragment.host.FragmentHostConfig

fun createFeatureModule(): ModuleBuilder = module { builder ->
    builder.declareDefinitionFor(ToastScreen::class) { ToastHandler.simpleEventFlows() }
}

private object ToastHandler : AsyncProcessor<ToastScreen, FragmentHostConfig> {

    override fun process(event: ToastScreen, parameters: FragmentHostConfig) {
        showToast(event, parameters)
    }

    override fun invoke(event: ToastScreen, parameters: FragmentHostConfig) {
        showToast(event, parameters)
    }

    /**
     * Both process and invoke route here, so the toast is the same whichever entry point handles
     * the event.
     */
    private fun showToast(event: ToastScreen, config: FragmentHostConfig) {
        // The toast uses the host as its context and stays up for the long duration.
        Toast.makeText(config.host, event.messageRes, Toast.LENGTH_LONG).show()
    }
}
