package app.filter

import app.condition.Condition
import app.content.FlowElement
import app.outcome.NullResult
import app.state.StateValues
import kotlinx.coroutines.flow.Flow

/**
 * The state conditions of a dynamic screen as a condition watcher: each [Condition] is checked
 * against every state snapshot of the source (see ConditionFilter).
 */
class FilterState private constructor(private val filter: Filter<Condition>) : FlowElement {

    // Only state conditions are routed here, so any other NullResult fails the cast.
    override fun observe(nullResult: NullResult): Flow<Boolean> = filter.select(nullResult as Condition)

    companion object {
        fun create(source: Flow<StateValues>): FilterState = FilterState(conditionFilter(source))

        /** The same as [create]. */
        fun of(source: Flow<StateValues>): FilterState = create(source)
    }
}
