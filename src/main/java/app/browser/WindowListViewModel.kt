package app.browser

import androidx.lifecycle.ViewModel
import app.browser2.WindowsState
import app.settings2.Dispatcher
import app.settings2.SettingsActions
import app.settings2.StateHolder
import app.settings2.TabActions
import app.state.reducer.HideWindowListReducer
import kotlinx.coroutines.flow.Flow

/**
 * The window list (tab switcher): select, close and open windows in the browser store.
 * Bound in app.di12 under the name browser.BrowserController.
 */
class WindowListViewModel(
    private val settingsActions: SettingsActions,
    private val tabActions: TabActions,
    private val stateHolder: StateHolder,
    private val dispatcher: Dispatcher,
) : ViewModel() {

    fun windowsState(): Flow<WindowsState> = stateHolder.state

    fun close() {
        dispatcher.dispatch(HideWindowListReducer())
    }

    /** Adds a home window, selects it and leaves the list. */
    fun openNewWindow() {
        settingsActions.prepareNewTab()
        close()
    }

    fun onWindowRemoved(windowId: Long) {
        tabActions.removeItem(windowId)
    }

    fun onWindowClicked(windowId: Long) {
        settingsActions.selectWindow(windowId)
        tabActions.setSelected(windowId)
        close()
    }

    /** The browser never stays without a window: closing the last one opens a new one. */
    fun onWindowsSubmitted(windows: List<*>) {
        if (windows.isEmpty()) openNewWindow()
    }
}
