package app.state.reducer

import app.browser2.WindowsState
import flow.state.OneTimeEvent

/**
 * Hides the window list: clears the flag and raises the close event, unless the list is hidden.
 */
class HideWindowListReducer : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState =
        if (!state.isWindowListDisplayed) state
        else state.copy(isWindowListDisplayed = false, closeWindowsListEvent = OneTimeEvent(Unit))
}
