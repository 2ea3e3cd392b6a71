@file:JvmName("FlowResultKt")

package app.resolve

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** Converts synchronous value to FlowResult.Sync. */
fun <T> T.wrapValue(): FlowResult<T> = FlowResult.Sync(this)

/** Convenience extension to convert Flow to FlowResult.Async. */
fun <T> Flow<T>.wrapFlow(): FlowResult<T> = FlowResult.Async(this)

/** Converts FlowResult to a flow; a synchronous value becomes a single-value flow. */
fun <T> FlowResult<T>.toFlow(): Flow<T> = when (this) {
    is FlowResult.Sync -> flowOf(value)
    is FlowResult.Async -> value
}

/** Maps the value of the flow result, preserving sync/async duality. */
inline fun <T, R> FlowResult<T>.mapResult(crossinline transform: (T) -> R): FlowResult<R> = when (this) {
    is FlowResult.Sync -> transform(value).wrapValue()
    is FlowResult.Async -> value.map { transform(it) }.wrapFlow()
}

/** Same as [mapResult]. */
inline fun <T, R> FlowResult<T>.mapped(crossinline transform: (T) -> R): FlowResult<R> = mapResult(transform)
