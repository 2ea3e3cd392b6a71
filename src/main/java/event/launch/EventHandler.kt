package event.launch

import app.events2.Event
import fragment.host.FragmentHostConfig

/**
 * Launch-and-close step of an EventDispatcher; runs in the host owner's coroutine.
 */
fun interface EventHandler {
    suspend fun handle(event: Event, config: FragmentHostConfig)
}
