/*
 * Reducer that stores a screenshot key on the window with itemId. Web pages get statusA, and home
 * windows get statusB. For web pages it also saves map as the webViewState.
 */
package app.state.reducer

import app.browser2.WindowKey
import app.browser2.WindowState.HomeWindow
import app.browser2.WindowState.WebPageWindow
import app.browser2.WindowsState
import app.connect.util.mapFirstBrowser

class ItemMerge(
    private val itemId: Long,
    private val map: Map<String, Any?>,
    private val statusA: WindowKey,
    private val statusB: WindowKey,
) : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState =
        state.copy(
            windows = mapFirstBrowser(state.windows, { it.id == itemId }) {
                // The when is an expression with no else branch, so WebPageWindow and HomeWindow
                // must cover every WindowState subtype; adding a subtype would stop this
                // compiling.
                when (it) {
                    is WebPageWindow -> it.copy(screenshot = statusA, webViewState = map)
                    is HomeWindow -> it.copy(screenshot = statusB)
                }
            }
        )
}
