/*
 * Turns registry results, keyed by the class's qualified name, into a Flow whose items are
 * registryProvider's output for each ActivityResult.
 */
package app.result2

import androidx.activity.result.ActivityResult
import app.events2.EventHandler
import fragment.host.FragmentHostConfig
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.util2.qualifiedNameOf

class ActivityResultFlowFactory(private val registryProvider: ActivityResult.() -> Any?) : EventHandler {
  override fun invoke(kc: KClass<*>, hostConfig: FragmentHostConfig): Flow<*> {
    // The `!!` throws if the class has no qualified name, and an item that is not an
    // ActivityResult throws ClassCastException.
    return hostConfig.registry.observeResults(kc.qualifiedNameOf()!!).map { (it as ActivityResult).registryProvider() }
  }
}
