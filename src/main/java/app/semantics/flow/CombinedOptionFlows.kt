@file:JvmName("CombinedOptionFlows")

package app.semantics.flow

import app.content.FlowSource
import app.resolve.OptionSource
import kotlinx.coroutines.flow.Flow

/**
 * Non-receiver form of [FlowSource.combineFlows]: the value of the first satisfied condition of
 * [options] in [flowSource], re-emitted as the conditions change.
 */
fun <T> combineFlows(flowSource: FlowSource, options: OptionSource.Conditional<T>): Flow<T> =
    flowSource.combineFlows(options)
