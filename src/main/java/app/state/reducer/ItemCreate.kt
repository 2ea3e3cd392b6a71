/*
 * Reducer that turns the window with itemId into a fresh WebPageWindow built from the bookmark
 * author. The bookmark's title and url fill the window, and the top bar starts visible with no
 * close button.
 */
package app.state.reducer

import app.browser2.Bookmark
import app.browser2.NavigationState.WebPageNavigationState
import app.browser2.TopBarState
import app.browser2.WindowState.WebPageWindow
import app.browser2.WindowsState
import app.connect.util.mapFirstBrowser

class ItemCreate(
    private val itemId: Long,
    private val author: Bookmark,
) : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState {
        return state.copy(windows = mapFirstBrowser(state.windows, { it.id == itemId }) {
            // The old window's contents are discarded whatever its type. Only the id carries over,
            // and navigation starts from a new WebPageNavigationState.
            WebPageWindow(
                id = itemId,
                title = author.title,
                topBarState = TopBarState(
                    isTopBarVisible = true,
                    isCloseButtonVisible = false,
                    pageUrl = author.url,
                    userInput = "",
                ),
                bottomBarState = WebPageNavigationState(),
                url = author.url,
            )
        })
    }
}
