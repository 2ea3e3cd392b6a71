/*
 * Finds the first handler bound to an exact event class and invokes it with the scope cast to
 * FragmentHostConfig, returning the handler's flow.
 */
package app.events2

import fragment.host.FragmentHostConfig
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

class ScreenHandlerRegistry(
  private val handlers: List<HandlerBinding>
) {

  /**
   * Classes are compared by equality, so a subclass does not match a binding made for its parent.
   */
  private fun findHandler(eventType: KClass<*>): EventHandler =
    handlers.firstOrNull { it.eventType == eventType }?.handler
      ?: throw IllegalArgumentException("Screen handler for $eventType is not available. Did you forget to initialize it?")

  fun handle(eventType: KClass<*>, scope: ParametersSource): Flow<*> {
    // A scope that is not a FragmentHostConfig throws ClassCastException here.
    return findHandler(eventType).invoke(eventType, scope as FragmentHostConfig)
  }
}
