package app.dispatch2

import app.connectmode.ConnectModeStoreState
import kotlinx.coroutines.flow.Flow

/**
 * Read side of the keyed connect-mode store: the state kept under the given key.
 */
interface Dispatcher {
    fun dispatch(key: Any): Flow<ConnectModeStoreState>
}
