/*
 * Forwards each value to a downstream collector, marking it required only when both the value and
 * the enclosing change are required.
 */
package app.ui.binding

import app.resolve.ResolvedOptionalValue
import kotlinx.coroutines.flow.FlowCollector

class ChangeCollector<T>(
    private val collector: FlowCollector<ResolvedOptionalValue<T>>,
    private val change: ResolvedOptionalValue<T>,
) : FlowCollector<ResolvedOptionalValue<T>> {
    override suspend fun emit(value: ResolvedOptionalValue<T>) {
        // For example, an outer change that is not required plus an inner one that is required is
        // forwarded with isRequired false.
        val copied = value.copy(isRequired = change.isRequired && value.isRequired)
        collector.emit(copied) }
}
