package app.resolve

import kotlinx.coroutines.flow.Flow

/** Either a synchronous value or an asynchronous flow of values. */
sealed interface FlowResult {
    /**
     * Value classes are boxed whenever they are handled as FlowResult.
     */
    @JvmInline
    value class Sync(val value: Any?) : FlowResult

    @JvmInline
    value class Async(val value: Flow<Any?>) : FlowResult
}
