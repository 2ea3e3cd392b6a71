package event.launch

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.events2.AsyncProcessor
import app.events2.Event
import app.events2.ParametersSource
import app.events2.TypedEvent
import app.util2.nameOf
import fragment.host.FragmentHostConfig

/**
 * Starts the activity for a result through the host's ActivityResultBridge, keyed by the event's
 * class name, so ActivityResultFlowFactory can read the result back for that class.
 */
class ResultActivityLauncher(
    private val intentFactory: (TypedEvent, FragmentActivity) -> Intent,
) : AsyncProcessor {

    override fun process(event: Event, result: ParametersSource) {
        val config = result as FragmentHostConfig
        val typedEvent = event as TypedEvent
        config.registry.launch(requireNotNull(typedEvent.nameOf()), intentFactory(typedEvent, config.host))
    }
}
