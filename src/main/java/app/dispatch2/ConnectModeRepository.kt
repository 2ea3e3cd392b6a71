package app.dispatch2

/**
 * Write side of the keyed connect-mode store: applies the message to the state kept under the key
 * and persists the result.
 */
interface ConnectModeRepository {
    suspend fun save(key: Any, message: Any)
}
