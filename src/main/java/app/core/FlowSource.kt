/*
 * Turns a stream of screen info into a stream of booleans that says whether the screen reaches a
 * given size along one dimension. Each flowFor call invokes the source lambda again and wraps the
 * result so that every upstream value is mapped before it is passed on. observe exposes this
 * through StoreProvider.
 */
package app.core

import app.core.dimension.Dimension
import app.core.dimension.Height
import app.core.dimension.Width
import app.display2.ScreenInfo
import app.outcome.NullResult
import app.ui.units.toPixels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowSource(
    private val source: () -> Flow<Any?>,
) : StoreProvider {

    fun flowFor(dimension: Dimension): Flow<Any?> {
        return source().filter(dimension)
    }

    override fun observe(key: NullResult): Flow<Boolean> {
        // A key that is not a Dimension throws ClassCastException; the flow cast is unchecked and
        // holds because the collector emits only Booleans.
        return flowFor(key as Dimension) as Flow<Boolean>
    }

    private fun Flow<Any?>.filter(dimension: Dimension): Flow<Any?> {
        return FilteringFlow(this, dimension)
    }

    private class FilteringFlow(
        private val flow: Flow<Any?>,
        private val dimension: Dimension,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(FilteringCollector(collector, dimension))
        }

        private class FilteringCollector(
            private val collector: FlowCollector<Any?>,
            private val dimension: Dimension,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // An upstream value that is not ScreenInfo throws here and ends collection.
                val screenInfo = value as ScreenInfo
                val density = screenInfo.density
                val (widthPixels, heightPixels) = screenInfo.screenSize
                val dimensionInPixels = when (dimension) {
                    is Height -> heightPixels
                    is Width -> widthPixels
                }

                val requiredSizeInPixels = toPixels(density, dimension.value)
                // An exact match counts as fitting: a 1080 px width against a requirement that
                // converts to 1080 px emits true.
                val result = dimensionInPixels >= requiredSizeInPixels
                collector.emit(result)
            }
        }
    }
}
