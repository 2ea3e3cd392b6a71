package app.state.reducer

import app.browser2.WindowsState
import flow.state.OneTimeEvent

/**
 * Shows the window list: sets the flag and raises the open event, unless the list is already shown.
 */
class ShowWindowListReducer : WindowsReducer {
    override fun invoke(state: WindowsState): WindowsState =
        if (state.isWindowListDisplayed) state
        else state.copy(isWindowListDisplayed = true, openWindowsListEvent = OneTimeEvent(Unit))
}
