package navfragments

import androidx.fragment.app.Fragment
import app.events2.Event
import fragment.host.FragmentHostConfig
import kotlin.reflect.KClass

/**
 * How a screen's fragment is built: [kClass] names it (and its tag), [factory] makes it for the
 * event.
 */
class FragmentDefinition<E : Event>(
    val kClass: KClass<out Fragment>,
    val factory: E.(FragmentHostConfig) -> Fragment
)

fun <E : Event, F : Fragment> KClass<F>.fragmentDefinition(create: (E, FragmentHostConfig) -> F): FragmentDefinition<E> =
    FragmentDefinition(this) { config -> create(this, config) }
