package event.launch

import app.events2.Event
import fragment.host.FragmentHostConfig

/**
 * Launch step of an EventDispatcher; runs in the host owner's coroutine.
 */
fun interface EventInterceptor {
    suspend fun intercept(event: Event, config: FragmentHostConfig)
}
