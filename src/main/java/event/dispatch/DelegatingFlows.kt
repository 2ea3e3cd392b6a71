/*
 * Builds an EventDispatcher, supplying a default observer and a default combined handler when the
 * caller gives only an interceptor.
 */
package event.dispatch

import app.events2.Dispatcher
import app.events2.Event
import app.events2.SyncProcessor
import event.launch.EventHandler
import event.launch.EventInterceptor
import fragment.host.FragmentHostConfig
import ui.actions.FinishActivityAction

/**
 * Creates an [EventDispatcher]; by default [dispatcher] runs [interceptor] and then [observer].
 */
fun create(
    interceptor: EventInterceptor,
    observer: SyncProcessor = FinishActivityAction(),
    dispatcher: EventHandler = object : EventHandler {
        // The default handler is built from the interceptor and observer parameters, so passing a
        // custom observer also changes what this handler runs.
        override suspend fun handle(event: Event, config: FragmentHostConfig) {
            interceptor.intercept(event, config)
            observer.process(event, config)
        }
    }
): Dispatcher {
    return EventDispatcher(interceptor, observer, dispatcher)
}
