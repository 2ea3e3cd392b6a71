@file:JvmName("OptionFlows")

package app.semantics.flow

import app.content.FlowSource
import app.resolve.OptionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * # Important
 * This operation collects the condition flows one after another until a matching condition is found.
 * I.e. it will halt execution up until the first value of each evaluated condition flow is emitted.
 *
 * Finds option with matching condition. If there are no matching options, returns null.
 */
suspend fun <T> firstMatchingOption(options: OptionSource.Conditional<T>, flowSource: FlowSource): T? {
    for (option in options.options) {
        // first() suspends until this condition emits. A condition that never emits stalls every
        // option after it.
        val satisfied = flowSource.observe(option.condition).first()
        if (satisfied) return option.value
    }
    // Also the result for an empty option list.
    return null
}

/**
 * Alternative implementation of flow evaluation. Unlike [firstMatchingOption],
 * this operation combines all conditions flows and emits the value of the first satisfied condition.
 */
fun <T> FlowSource.combineFlows(options: OptionSource.Conditional<T>): Flow<T> {
    val optionList = options.options
    // combine emits only once every condition flow has emitted at least once. When no condition is
    // true, first throws NoSuchElementException rather than emitting null.
    return combine(optionList.map { option -> observe(option.condition) }) { results ->
        optionList[results.withIndex().first { it.value }.index].value
    }
}

/**
 * Returns value corresponding to first satisfied condition
 * Important This operation collects the condition flows one after another until a matching condition is found.
 * I.e. it will halt execution up until the first value of each evaluated condition flow is emitted.
 * @throws IllegalArgumentException if there are no matching options
 */
suspend fun <T> requireMatchingOption(options: OptionSource.Conditional<T>, flowSource: FlowSource): T & Any {
    // A null option value is also reported as no match, because the elvis cannot tell it apart.
    return firstMatchingOption(options, flowSource) ?: throw IllegalArgumentException(
            "There are no options with satisfied condition"
    )
}

/**
 * Value of the first option whose condition holds, or null when none does.
 */
suspend fun <T> OptionSource.Conditional<T>.firstOf(flowSource: FlowSource): T? = firstMatchingOption(this, flowSource)

/**
 * Value of the first option whose condition holds in [settings]; see [requireMatchingOption].
 * @throws IllegalArgumentException if there are no matching options
 */
@JvmName("requireMatchingOptionOf")
suspend fun <T> OptionSource.Conditional<T>.requireMatchingOption(settings: FlowSource): T & Any =
    requireMatchingOption(this, settings)
