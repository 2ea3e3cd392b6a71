package app.filter

import kotlinx.coroutines.flow.Flow

/** Tells, as a flow, whether a condition of type [T] holds. */
interface Filter<T> {
    fun select(condition: T): Flow<Boolean>
}
