package app.state4

import kotlinx.coroutines.flow.Flow

/** A [StateStore] whose state is known to be of type [T]. */
interface TypedStateStore<T> {
    /** The store's state, with every later change. */
    val state: Flow<T>

    /** Replaces the state with [value]; returns once it is stored. */
    suspend fun dispatch(value: T)
}

/** Views this store as holding states of type [T]; every state it holds must be a [T]. */
@Suppress("UNCHECKED_CAST")
fun <T> StateStore.typed(): TypedStateStore<T> {
    val store = this
    return object : TypedStateStore<T> {
        override val state: Flow<T> get() = store.state as Flow<T>

        override suspend fun dispatch(value: T) {
            store.dispatch(value)
        }
    }
}
