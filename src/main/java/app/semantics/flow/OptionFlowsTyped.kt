package app.semantics.flow

import app.content.FlowSource
import app.resolve.OptionSource

/**
 * [requireMatchingOption] for options whose element type is known only to the caller: the matching
 * value, taken as a [T].
 */
@Suppress("UNCHECKED_CAST")
suspend fun <S, T> OptionSource.Conditional<S>.requireMatchingOption(coroutineContext: FlowSource): T =
    requireMatchingOption(this, coroutineContext) as T
