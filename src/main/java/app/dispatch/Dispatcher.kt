package app.dispatch

/**
 * Write side of a keyed store: hands the message to the store kept under the key.
 */
interface Dispatcher {
    fun dispatch(key: Any, message: Any)
}
