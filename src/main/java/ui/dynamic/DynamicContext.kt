/*
 * Bundles what dynamic content rendering needs: a lifecycle owner, the host view, an ad request, a
 * condition source, a performance collector and, by default, a fresh view id generator. It reads
 * display density lazily from the view and opens a traced AdScope named after the current screen.
 */
package ui.dynamic

import analytics.AnalyticsStringData
import analytics.TraceBlock
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ads.config2.DefaultAdRequest
import app.content.FlowSource
import app.display.createDisplayParams
import app.display2.Density
import flow.state.state
import kotlinx.coroutines.flow.first
import performance.AdResultCollector
import performance.AdScope
import view.ids.ViewIdGenerator

data class DynamicContext(
    val lifecycleOwner: LifecycleOwner,
    val refResolver: ViewIdGenerator = ViewIdGenerator(),
    val view: View,
    val viewModel: DefaultAdRequest,
    val conditionHandlerUseCase: FlowSource,
    val tracePerformanceUseCase: AdResultCollector
) {
    val resources: Density by lazy {
        Density.createDisplayParams(view.resources)
    }

    /**
     * Builds the trace name from the current state of the [viewModel].
     */
    private suspend fun resolveName(): String = "Dynamic_${viewModel.state().first().screen.content.identifier}"

    /**
     * Suspends until the view model state emits, then builds the trace name from it. For example,
     * the identifier "home" gives "Dynamic_home".
     */
    suspend fun render() =
        AdScope.create(TraceBlock.validate(AnalyticsStringData(resolveName())), tracePerformanceUseCase)
}
