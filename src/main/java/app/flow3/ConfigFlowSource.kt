/*
 * Exposes a LocaleFlow's locale lists as lists of LocaleInfo. Each collection of the observed flow
 * collects the upstream locale flow and converts every emitted LocaleListCompat before handing it
 * on.
 */
package app.flow3

import androidx.core.os.LocaleListCompat
import app.locale.LocaleFlow
import app.locale3.LocaleInfo
import app.locale3.toLocaleInfoList
import app.source.FlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ConfigFlowSource(private val source: LocaleFlow) : FlowSource {

    override fun observe(): Flow<List<LocaleInfo>> = MappedFlow(source.locales())

    private class MappedFlow(
        private val upstream: Flow<LocaleListCompat>,
    ) : Flow<List<LocaleInfo>> {
        // Nothing runs until collected; every collector starts its own upstream collection and
        // receives lists in upstream order.
        override suspend fun collect(collector: FlowCollector<List<LocaleInfo>>) {
            upstream.collect(MappedCollector(collector))
        }

        private class MappedCollector(private val collector: FlowCollector<List<LocaleInfo>>) : FlowCollector<LocaleListCompat> {
            override suspend fun emit(value: LocaleListCompat) {
                // Each emit suspends until downstream has handled the list.
                collector.emit(value.toLocaleInfoList())
            }
        }
    }
}

/** The locale-list source over the shared locale flow [source]. */
internal fun configFlowSource(source: LocaleFlow): FlowSource = ConfigFlowSource(source)
