package app.resolve

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** Converts synchronous value to FlowResult.Sync. */
fun Any?.wrapValue(): FlowResult = FlowResult.Sync(this)

/** Convenience extension to convert Flow to FlowResult.Async. */
fun Flow<Any?>.wrapFlow(): FlowResult = FlowResult.Async(this)

/** Converts FlowResult to a flow; a synchronous value becomes a single-value flow. */
fun FlowResult.toFlow(): Flow<Any?> = when (this) {
    is FlowResult.Sync -> flowOf(value)
    is FlowResult.Async -> value
}

/** Maps the value of the flow result, preserving sync/async duality. */
inline fun FlowResult.mapResult(crossinline transform: (Any?) -> Any?): FlowResult = when (this) {
    is FlowResult.Sync -> transform(value).wrapValue()
    is FlowResult.Async -> value.map { transform(it) }.wrapFlow()
}
