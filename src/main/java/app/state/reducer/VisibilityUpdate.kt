package app.state.reducer

import app.browser2.WindowsState
import app.connect.util.updateById

/**
 * Changes only isUserEditing in the top bar of the window with itemId; other fields keep their
 * values.
 */
class VisibilityUpdate(
    private val itemId: Long,
    private val visible: Boolean,
) : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState =
        state.copy(windows = updateById(state.windows, itemId) { it.copy(isUserEditing = visible) })
}
