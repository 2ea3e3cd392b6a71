/*
 * Narrows each all-windows state to the window whose id equals the presenter's windowId. That id
 * is read again on every upstream value, and states with no match emit nothing.
 */
package app.browser.window

import app.browser2.WindowState
import app.browser2.WindowsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(
    private val upstream: Flow<WindowsState>,
    private val platform: BrowserPresenter
) : Flow<WindowState> {
    override suspend fun collect(
        collector: FlowCollector<WindowState>
    ) = upstream.collect {
        it.windows.firstOrNull {
            it.id == platform.windowId
        }?.let {
            collector.emit(value = it)
        }
    }
}
