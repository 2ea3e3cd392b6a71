package event.launch

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.events2.AsyncProcessor
import app.events2.Event
import app.events2.ParametersSource
import fragment.host.FragmentHostConfig
import kotlin.reflect.KClass

/**
 * Shows the dialog that [factory] builds for the event under [tag]; DismissDialogAction finds it
 * by the same tag.
 */
@Suppress("UNCHECKED_CAST")
fun <E : Event> dialogLauncher(
    kClass: KClass<*>,
    tag: String,
    factory: E.(FragmentHostConfig) -> DialogFragment,
): AsyncProcessor = object : AsyncProcessor {
    override fun process(event: Event, result: ParametersSource) {
        val config = result as FragmentHostConfig
        factory(event as E, config).show(config.fragmentManager, tag)
    }
}

/**
 * Puts the fragment that [factory] builds for the event into the host's container under [tag],
 * on the back stack, so PopBackStackAction closes it.
 */
@Suppress("UNCHECKED_CAST")
fun <E : Event> fragmentLauncher(
    kClass: KClass<*>,
    tag: String,
    factory: E.(FragmentHostConfig) -> Fragment,
): AsyncProcessor = object : AsyncProcessor {
    override fun process(event: Event, result: ParametersSource) {
        val config = result as FragmentHostConfig
        config.fragmentManager.beginTransaction()
            .replace(config.containerId, factory(event as E, config), tag)
            .addToBackStack(tag)
            .commit()
    }
}
