package app.resolve

import kotlinx.coroutines.flow.Flow

/** Either a synchronous value or an asynchronous flow of values. */
sealed interface FlowResult<out T> {
    /**
     * Value classes are boxed whenever they are handled as FlowResult.
     */
    @JvmInline
    value class Sync<out T>(val value: T) : FlowResult<T>

    @JvmInline
    value class Async<out T>(val value: Flow<T>) : FlowResult<T>
}
