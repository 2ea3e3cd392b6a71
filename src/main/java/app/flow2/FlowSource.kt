package app.flow2

import kotlinx.coroutines.flow.Flow

/** Tells, as a flow, whether a condition of type [T] holds. */
interface FlowSource<T> {
    fun asFlow(condition: T): Flow<Boolean>
}
