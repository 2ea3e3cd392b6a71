package reducers

import kotlinx.coroutines.flow.Flow
import messages.Msg
import messages.StoreKey

/** Keeps one state per [StoreKey]: applies messages to it and lets it be observed. */
interface Reducer {
    /** Applies [message] to the state kept under [key]; returns when the new state is stored. */
    suspend fun reduce(key: StoreKey, message: Msg): Any?

    /** The state kept under [key], with every later change. */
    fun observe(key: StoreKey): Flow<Any?>
}
