package flow.state

/**
 * Debug log of the store's events; the message is built only when it is logged.
 */
fun interface Logger {
    operator fun invoke(message: () -> String)
}
