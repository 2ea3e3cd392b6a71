package app.result2

import androidx.fragment.app.Fragment
import app.events2.Event
import fragment.host.FragmentHostConfig
import kotlin.reflect.KClass

fun createFragmentFactory(kc: KClass<*>, block: Event.(Fragment) -> Unit): Event.(FragmentHostConfig) -> Fragment =
  { hostConfig ->
    hostConfig.factory.instantiate(hostConfig.host.classLoader, kc.java.name).also {
      // block runs on the new fragment before the fragment is returned.
      block.invoke(this, it)
    }
  }
