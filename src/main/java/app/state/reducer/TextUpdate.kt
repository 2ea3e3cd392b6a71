/*
 * Reducer that stores text as the top bar's userInput on the window with itemId, leaving pageUrl
 * and visibility unchanged.
 */
package app.state.reducer

import app.browser2.WindowsState
import app.connect.util.updateById

class TextUpdate(
    private val itemId: Long,
    private val text: String,
) : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState =
        state.copy(windows = updateById(state.windows, itemId) { it.copy(userInput = text) })
}
