/*
 * Reducer that stores a screenshot key on the window with itemId, statusA for web pages and
 * statusB for home windows. In the same copy it sets resumeWebView to ConsumedEvent.instance.
 */
package app.state.reducer

import app.browser2.WindowKey
import app.browser2.WindowState.HomeWindow
import app.browser2.WindowState.WebPageWindow
import app.browser2.WindowsState
import app.connect.util.mapFirstBrowser
import flow.state.ConsumedEvent

class ItemSwap(
    private val itemId: Long,
    private val statusA: WindowKey,
    private val statusB: WindowKey,
) : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState =
        state.copy(
            windows = mapFirstBrowser(state.windows, { it.id == itemId }) {
                // Same exhaustive split as ItemMerge, but webViewState is left as it was.
                when (it) {
                    is WebPageWindow -> it.copy(screenshot = statusA)
                    is HomeWindow -> it.copy(screenshot = statusB)
                }
            },
            resumeWebView = ConsumedEvent.instance
        )
}
