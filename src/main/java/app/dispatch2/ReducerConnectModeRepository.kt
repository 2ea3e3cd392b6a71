package app.dispatch2

import app.connectmode.ConnectModeStoreState
import app.connectmode2.ConnectModeChange
import messages.Msg
import messages.StoreKey
import messages.Updater
import reducers.Reducer

/**
 * The connect-mode store kept in the app's keyed [Reducer]: the key is the store's key
 * (DefaultConsent) and the message one of the connect-mode store messages.
 */
class ReducerConnectModeRepository(
    private val reducer: Reducer,
) : ConnectModeRepository {

    override suspend fun save(key: Any, message: Any) {
        reducer.reduce(key as StoreKey, message.toMsg())
    }

    @Suppress("UNCHECKED_CAST")
    private fun Any.toMsg(): Msg = when (val message = this) {
        is Msg -> message
        is ConnectModeChange -> Msg { state -> message.update(state as ConnectModeStoreState) }
        is Updater<*> -> Msg { state -> (message as Updater<Any?>).update(state) }
        else -> throw IllegalArgumentException("not a connect-mode store message: $message")
    }
}
