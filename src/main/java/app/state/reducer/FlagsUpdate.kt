/*
 * Reducer that sets top-bar and close-button visibility on the window with itemId from enabled and
 * visible. Unlike DetailsUpdate, it leaves pageUrl and userInput unchanged.
 */
package app.state.reducer

import app.browser2.WindowsState
import app.connect.util.updateById

class FlagsUpdate(
    private val itemId: Long,
    private val enabled: Boolean,
    private val visible: Boolean,
) : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState =
        state.copy(windows = updateById(state.windows, itemId) {
            it.copy(
                isTopBarVisible = enabled,
                isCloseButtonVisible = visible,
            )
        })
}
