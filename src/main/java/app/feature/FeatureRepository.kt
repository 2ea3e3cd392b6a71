/*
 * Reads one feature's config out of a stream of maps keyed by AdResult and hands it to FeatureOps
 * for updates. stream wraps the FlowEvent's flow so that each map becomes its entry for the key.
 * fetch takes the first entry, and refresh and sync both fetch before updating.
 */
package app.feature

import feature.config.AdResult
import feature.config.FeatureConfig
import app.feature.ops.FeatureOps
import app.content.FlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class FeatureRepository(
    private val repository: FlowSource,
    private val flowFactory: FlowEvent,
) : FlowRepository {

    /**
     * Suspends until the stream emits once, then cancels it; a missing key fails here with the
     * error from the collector.
     */
    override suspend fun fetch(key: AdResult): FeatureConfig<*> {
        return stream(key).first()
    }

    override suspend fun refresh(
        key: AdResult,
        firstUpdate: Function2<Any?, Any?, Any?>,
        secondUpdate: Function2<Any?, Any?, Any?>,
    ): Any? {
        val config = fetch(key)
        return FeatureOps.update(repository, config, firstUpdate, secondUpdate)
    }

    override suspend fun sync(
        key: AdResult,
        firstUpdate: Function2<Any?, Any?, Any?>,
        secondUpdate: Function2<Any?, Any?, Any?>,
    ) {
        val config = fetch(key)
        // The second update runs on the result of the first update, not on the fetched config.
        val updated = FeatureOps.updateFirst(repository, config, firstUpdate)
        FeatureOps.updateSecond(repository, updated, secondUpdate)
    }

    override fun stream(key: AdResult): Flow<FeatureConfig<*>> {
        @Suppress("UNCHECKED_CAST")
        val flow = flowFactory() as Flow<Any?>
        return FeatureFlowWrapper(flow, key)
    }

    private class FeatureFlowWrapper(
        private val flow: Flow<Any?>,
        private val key: AdResult,
    ) : Flow<FeatureConfig<*>> {

        override suspend fun collect(collector: FlowCollector<FeatureConfig<*>>) {
            flow.collect(FeatureMapCollector(collector, key))
        }

        private class FeatureMapCollector(
            private val collector: FlowCollector<FeatureConfig<*>>,
            private val key: AdResult,
        ) : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) {
                val map = value as Map<*, *>
                // as? turns both a missing entry and a value of another type into null, so both
                // end in the requireNotNull failure below.
                val config = map[key] as? FeatureConfig<*>
                val result = requireNotNull(config) {
                    "Feature $key is not available. Did you forget to initialize it?"
                }
                collector.emit(result)
            }
        }
    }
}
