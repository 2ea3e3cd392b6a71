/*
 * Turns a flow of state snapshots into a flow of booleans that tell whether a given condition
 * holds for each snapshot. select picks a wrapper flow by the condition's type. When that flow is
 * collected, it collects source through a collector that reads the condition's ref from each
 * snapshot's values and emits one boolean per snapshot. Nothing is cached: each collect call
 * collects source again.
 */
package app.filter

import app.condition.BooleanStateCondition
import app.condition.Condition
import app.condition.StringStateValueCondition
import app.state.StateValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds only the upstream snapshot flow, so one instance can serve any number of conditions.
 */
private class ConditionFilter(
    private val source: Flow<StateValues>
) : Filter<Condition> {

    private fun filterBoolean(condition: BooleanStateCondition): Flow<Boolean> = BooleanFlow(source, condition)

    private fun filterValue(condition: StringStateValueCondition): Flow<Boolean> = ValueFlow(source, condition)

    // Emits, for every state snapshot, whether the condition holds
    override fun select(condition: Condition): Flow<Boolean> = when (condition) {
        is BooleanStateCondition -> filterBoolean(condition)
        is StringStateValueCondition -> filterValue(condition)
    }


    class BooleanFlow(
        private val source: Flow<StateValues>,
        private val condition: BooleanStateCondition
    ) : Flow<Boolean> {

        /**
         * The flow is cold and maps one to one: it emits nothing until collected, and then it
         * emits exactly one boolean for each snapshot that source emits.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(BooleanCollector(collector, condition))

        class BooleanCollector(
            private val collector: FlowCollector<Boolean>,
            private val condition: BooleanStateCondition
        ) : FlowCollector<StateValues> {

            override suspend fun emit(value: StateValues) {
                // A snapshot with no entry for ref, or a null entry, counts as false.
                val flag = value.values[condition.ref] as Boolean?

                collector.emit(flag ?: false)
            }
        }
    }


    class ValueFlow(
        private val source: Flow<StateValues>,
        private val condition: StringStateValueCondition
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(ValueCollector(collector,condition))

        class ValueCollector(
            private val collector: FlowCollector<Boolean>,
            private val condition: StringStateValueCondition
        ) : FlowCollector<StateValues> {

            override suspend fun emit(value: StateValues) {
                // The entry is read untyped and compared with equals, not cast.
                val flag = value.values[condition.ref]

                // An absent or null entry is treated as the empty string. So a condition whose
                // value is "" holds when ref is missing, while a value such as "on" does not.
                collector.emit(condition.value == (flag ?: ""))
            }
        }
    }

}

/** A [Filter] of state conditions over the state snapshots of [source]; see [FilterState]. */
internal fun conditionFilter(source: Flow<StateValues>): Filter<Condition> = ConditionFilter(source)
