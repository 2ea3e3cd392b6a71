package app.browser2

import flow.state.EventConsumer

/**
 * Typed view of a one-time event of the windows state: the content is handed to the callback as T,
 * once per scope (Unit by default).
 */
class TypedEventConsumer<T>(private val event: EventConsumer) {
    @Suppress("UNCHECKED_CAST")
    fun consume(scope: Any = Unit, callback: (T) -> Unit) {
        event.consume(scope) { content -> callback(content as T) }
    }
}
