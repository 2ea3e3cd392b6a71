/*
 * Turns a boolean condition into a Flow<Boolean> that emits again as the observed values change.
 * The identity and empty markers become constant true and false flows. And and or conditions
 * observe the left operand through the source and use transformLatest to switch to the right
 * operand's flow or to a constant. Not conditions invert each value. Any other condition type
 * throws.
 */
package app.content

import app.outcome.AndCondition
import app.outcome.BinaryCondition
import app.outcome.EmptyTag
import app.outcome.IdentityMarker
import app.outcome.NotCondition
import app.outcome.OrCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class ConsentFlowMapper(
    private val source: FlowSource
) {
    fun mapToFlow(condition: BinaryCondition): Flow<Boolean> =
        when (condition) {
            IdentityMarker.INSTANCE -> flowOf(true)
            EmptyTag.INSTANCE -> flowOf(false)
            is AndCondition -> mapEnabled(condition)
            is OrCondition -> mapDisabled(condition)
            is NotCondition -> mapNegated(condition)
            else -> throw IllegalArgumentException("$condition")
        }

    // Follows the right condition only while the left one holds.
    private fun mapEnabled(condition: AndCondition): Flow<Boolean> =
        source.observe(condition.left).transformLatest {
            // transformLatest cancels the previous right-hand collection whenever left emits
            // again. For example, if left goes true then false, collection of right stops and
            // false is emitted.
            val second =
                if (it) source.observe(condition.right)
                else flowOf(false)

            emitAll(second)
        }

    // Follows the right condition only while the left one does not hold.
    private fun mapDisabled(condition: OrCondition): Flow<Boolean> =
        source.observe(condition.left).transformLatest {
            // This short-circuits: while left is true, right is not observed at all.
            val second =
                if (it) flowOf(true)
                else source.observe(condition.right)

            emitAll(second)
        }

    private fun mapNegated(condition: NotCondition): Flow<Boolean> {
        val flow = source.observe(condition.value)
        return NegatedFlow(flow)
    }

    /**
     * Wraps a flow and forwards every value inverted, with the same order and completion as the
     * source.
     */
    private class NegatedFlow(
        private val flow: Flow<Boolean>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(
                object : FlowCollector<Boolean> {
                    override suspend fun emit(value: Boolean) {
                        collector.emit(!value)
                    }
                }
            )
        }
    }
}
