package app.datastore

import messages.StoreKey

/** Asks the data layer for the persisted store kept under [key], whose state has type [T]. */
data class RequestType<T : Any>(val key: StoreKey)

/** Turns the stored state into the next one; the result is written back to the store. */
typealias CommandType<T> = suspend (T) -> T
