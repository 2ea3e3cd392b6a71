/*
 * Reducer that records a new address for the web-page window with itemId. text becomes both the
 * top bar's pageUrl and the window url, and formatBar rebuilds the bottom bar from flagged and
 * pinned. Home windows never satisfy the predicate.
 */
package app.state.reducer

import app.browser2.WindowState.WebPageWindow
import app.browser2.WindowsState
import app.connect.util.formatBar
import app.connect.util.mapFirstBrowser

class EntryUpdate(
    private val itemId: Long,
    private val text: String,
    private val flagged: Boolean,
    private val pinned: Boolean,
) : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState =
        state.copy(
            windows = mapFirstBrowser(state.windows, { it is WebPageWindow && it.id == itemId }) {
                // The predicate admits only WebPageWindow instances, which is what makes this cast
                // hold.
                val page = it as WebPageWindow
                page.copy(
                    topBarState = page.topBarState.copy(pageUrl = text),
                    bottomBarState = formatBar(page.bottomBarState, flagged, pinned),
                    url = text
                )
            }
        )
}
