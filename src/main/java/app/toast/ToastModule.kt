package app.toast

import android.widget.Toast
import app.events2.AsyncProcessor
import app.toast2.ToastScreen
import di.events.ObserverModule
import org.koin.core.module.Module
import org.koin.dsl.module
import event.dispatch.simpleEventFlows
import fragment.host.FragmentHostConfig

fun createFeatureModule(): Module = module {
    ObserverModule.declareDefinitionFor(this, ToastScreen::class) { ToastHandler.simpleEventFlows() }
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
