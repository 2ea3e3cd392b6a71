/*
 * Reducer that puts item, as given, in place of the window matching itemId. Nothing checks that
 * item's own id equals itemId.
 */
package app.state.reducer

import app.browser2.WindowState
import app.browser2.WindowsState
import app.connect.util.mapFirstBrowser

class ItemReplace(
    private val itemId: Long,
    private val item: WindowState,
) : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState =
        state.copy(windows = mapFirstBrowser(state.windows, { it.id == itemId }) { item })
}
