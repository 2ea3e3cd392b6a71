/*
 * Reducer that sets the top bar's progress field to count on the window with itemId, returning a
 * copied WindowsState.
 */
package app.state.reducer

import app.browser2.WindowsState
import app.connect.util.updateById

class CounterUpdate(
    private val itemId: Long,
    private val count: Int,
) : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState =
        state.copy(windows = updateById(state.windows, itemId) { it.copy(progress = count) })
}
