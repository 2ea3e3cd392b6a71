package app.dispatch2

import app.connectmode.ConnectModeStoreState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import messages.StoreKey
import reducers.Reducer

/** The read side of [ReducerConnectModeRepository]: the connect-mode state kept in the app's keyed [Reducer]. */
class ReducerConnectModeDispatcher(
    private val reducer: Reducer,
) : Dispatcher {
    override fun dispatch(key: Any): Flow<ConnectModeStoreState> =
        reducer.observe(key as StoreKey).filterIsInstance<ConnectModeStoreState>()
}
