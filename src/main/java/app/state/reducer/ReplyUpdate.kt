/*
 * Reducer that points the window with itemId at text. A web page keeps its navigation state and
 * gets the new title, pageUrl and url. Any other window is replaced by a new WebPageWindow. Only
 * the first case requests a load through loadNewUrl.
 */
package app.state.reducer

import app.browser2.NavigationState.WebPageNavigationState
import app.browser2.WindowState.WebPageWindow
import app.browser2.WindowsState
import app.connect.util.mapFirstBrowser
import flow.state.OneTimeEvent

class ReplyUpdate(
    private val itemId: Long,
    private val text: String,
) : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState {
        // Set inside the mapping lambda, so it stays false when no window matches or when the
        // match was not a web page.
        var replied = false
        val windows = mapFirstBrowser(state.windows, { it.id == itemId }) {
            if (it is WebPageWindow) {
                replied = true
                it.copy(
                    title = text,
                    topBarState = it.topBarState.copy(pageUrl = text, userInput = ""),
                    url = text,
                )
            } else {
                // A converted window keeps its top bar, with userInput cleared, but starts with
                // empty navigation state.
                WebPageWindow(
                    id = itemId,
                    title = text,
                    topBarState = it.topBarState.copy(pageUrl = text, userInput = ""),
                    bottomBarState = WebPageNavigationState(),
                    url = text,
                )
            }
        }
        // Example: replying "x" to a HomeWindow converts it with no load event, while replying to
        // a WebPageWindow also emits OneTimeEvent("x").
        return if (replied) {
            state.copy(windows = windows, loadNewUrl = OneTimeEvent(text))
        } else {
            state.copy(windows = windows)
        }
    }
}
