/*
 * Shares one hot stream of transformed feature maps. The source flow is taken once at
 * construction, each map passes through MapTransformer, and every invoke returns the same
 * SharedFlow.
 */
package app.feature

import app.feature.provider.FeatureMapProvider
import app.feature.transform.MapTransformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.shareIn

class MappedStateProvider(
    source: FeatureMapProvider,
    transformer: MapTransformer,
    scope: CoroutineScope,
) : FlowEvent {

    private val cache: SharedFlow<Any?>

    /**
     * conflate keeps only the newest pending map for slow subscribers. WhileSubscribed runs the
     * source only while something collects, and replayExpirationMillis 0 clears the replayed map
     * when it stops, so a returning subscriber waits for a fresh one.
     */
    init {
        val flow = source()
        val transformed = MapTransformFlow(flow, transformer)
        // Replays the latest transformed map to every new collector.
        cache = transformed.conflate().shareIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(replayExpirationMillis = 0),
            replay = 1,
        )
    }

    override fun invoke(): SharedFlow<Any?> = cache

    private class MapTransformFlow(
        private val flow: Flow<Map<*, *>>,
        private val transform: MapTransformer,
    ) : Flow<Any?> {

        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(MapTransformCollector(collector, transform))
        }

        private class MapTransformCollector(
            private val collector: FlowCollector<Any?>,
            private val transform: MapTransformer,
        ) : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) {
                // A value that is not a Map throws ClassCastException.
                val map = value as Map<*, *>
                val result = transform.transform(map)
                collector.emit(result)
            }
        }
    }
}
