package app.semantics.flow

import app.content.FlowSource
import app.outcome.Expression
import kotlinx.coroutines.flow.first

/**
 * The current value of this condition in [flowSource]: suspends until its flow first emits, so
 * later changes of the condition are not seen.
 */
suspend fun Expression.firstOf(flowSource: FlowSource): Boolean = flowSource.observe(this).first()
