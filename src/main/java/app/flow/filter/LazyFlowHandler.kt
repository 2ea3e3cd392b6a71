/*
 * Turns a condition into a Boolean flow. For a Locale2 condition, each string from the provided
 * flow maps to true or false depending on whether it equals the locale's value, ignoring case. The
 * upstream flow is fetched from the provider when flowFor is called, and each collection of the
 * result collects that flow again.
 */
package app.flow.filter

import app.condition2.ConditionRoot
import app.condition2.Locale2
import effect.OneTimeEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LazyFlowHandler(
    private val flowProvider: OneTimeEffect<Flow<String>>
) : Func2<ConditionRoot, Flow<Boolean>>, Presenter {

    /** As a [Presenter] (a flow provider): the Boolean flow of the condition it is given. */
    override fun observe(nullResult: app.outcome.NullResult): Flow<Boolean> =
        flowFor((nullResult as app.outcome.Expression) as ConditionRoot)

    /**
     * Calls flowProvider once per wrapFlow call, not once per collection.
     */
    private fun wrapFlow(locale: Locale2): Flow<Boolean> =
        FilteredFlow(flow = flowProvider(), locale = locale)

    override fun flowFor(conditionRoot: ConditionRoot): Flow<Boolean> =
        when(conditionRoot) {
            is Locale2 -> wrapFlow(conditionRoot)
        }

    private class FilteredFlow(
        private val flow: Flow<String>,
        private val locale: Locale2
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(FilteringCollector(stepper = collector, locale = locale))
        }
    }

    private class FilteringCollector(
        private val stepper: FlowCollector<Boolean>,
        private val locale: Locale2
    ) : FlowCollector<String> {
        /**
         * For example, with locale value "en", the search "EN" emits true and "en-US" emits false,
         * because only whole-string equality counts.
         */
        override suspend fun emit(search: String) {
            val locale = locale.value
            val result = search.equals(locale, true)
            stepper.emit(result)
        }
    }
}
