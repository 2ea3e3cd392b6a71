package event.launch

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.events2.AsyncProcessor
import app.events2.Event
import app.events2.ParametersSource
import fragment.host.FragmentHostConfig

/**
 * Starts the activity whose intent [intentFactory] builds for the event, from the host activity.
 */
class ActivityLauncher(
    private val intentFactory: (Event, FragmentActivity) -> Intent,
) : AsyncProcessor {

    override fun process(event: Event, result: ParametersSource) {
        val host = (result as FragmentHostConfig).host
        host.startActivity(intentFactory(event, host))
    }
}
