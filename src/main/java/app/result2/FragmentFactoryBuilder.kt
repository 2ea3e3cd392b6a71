/*
 * Builds a lambda that creates the fragment class named by kc through the host's factory. It runs
 * block with the event as receiver and then returns the fragment.
 */
package app.result2

import androidx.fragment.app.Fragment
import app.events2.Event
import fragment.host.FragmentHostConfig
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <E : Event, F : Fragment> createFragmentFactory(kc: KClass<*>, block: E.(F) -> Unit): E.(FragmentHostConfig) -> F =
  { hostConfig ->
    (hostConfig.factory.instantiate(hostConfig.host.classLoader, kc.java.name) as F).also {
      block.invoke(this, it)
    }
  }
