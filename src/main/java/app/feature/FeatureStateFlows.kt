/*
 * Builds a stream of resolved feature configs for a key. Each config observed for the key is
 * paired with the live flag that FlowSource reports for config.isEnabled, and each flag value
 * becomes a ResolvedFeatureConfig carrying the config's extra.
 */
package app.feature

import feature.config.AdResult
import feature.config.FeatureConfig
import feature.config.ResolvedFeatureConfig
import app.remoteconfig.FlowObserver
import app.content.FlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

private class FeatureStateFlows(
    private val repository: FlowSource,
    private val observer: FlowObserver,
) : FlowFactory {

    override fun flow(key: AdResult): Flow<Any?> {
        val sourceFlow = observer.observe(key)
        // transformLatest cancels the flag stream of the previous config as soon as a new config
        // arrives, so only the newest config's flag values reach the output.
        val transformed = sourceFlow.transformLatest { config ->
            emitAll(createStateFlow(config as FeatureConfig<*>))
        }
        // Drops a value that equals the one just emitted.
        return transformed.distinctUntilChanged()
    }

    private fun createStateFlow(config: FeatureConfig<*>): Flow<Any?> {
        val booleanFlow = repository.observe(config.isEnabled)
        return BooleanStateFlow(booleanFlow, config)
    }

    private class BooleanStateFlow(
        private val flow: Flow<Any?>,
        private val config: FeatureConfig<*>,
    ) : Flow<Any?> {

        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(BooleanMapCollector(collector, config))
        }

        private class BooleanMapCollector(
            private val collector: FlowCollector<Any?>,
            private val config: FeatureConfig<*>,
        ) : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) {
                // A non-Boolean flag value throws ClassCastException and ends the collection.
                val enabled = value as Boolean
                val resolved = ResolvedFeatureConfig(enabled, config.extra)
                collector.emit(resolved)
            }
        }
    }
}
