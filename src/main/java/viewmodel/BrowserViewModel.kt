package viewmodel

import androidx.lifecycle.ViewModel
import app.browser2.WindowsState
import app.serverlist.ServerListScreen
import app.settings2.Dispatcher
import app.settings2.SettingsActions
import app.settings2.StateHolder
import app.state.reducer.ClearWebViewCacheReducer
import app.state.reducer.HideWindowListReducer
import kotlinx.coroutines.flow.Flow

/**
 * Activity-level model of the in-app browser: the windows state and what the activity reports.
 * Bound in app.di12 under the name cache.CacheFactory.
 */
class BrowserViewModel(
    stateHolder: StateHolder,
    private val settingsActions: SettingsActions,
    private val dispatcher: Dispatcher,
) : ViewModel() {

    val state: Flow<WindowsState> = stateHolder.state

    private var keyboardVisible: Boolean? = null

    /** A new server was picked: pages cached through the old one are dropped. */
    fun onServersListScreenResult(result: Any?) {
        if (result == ServerListScreen.Result.SERVER_PICKED) dispatcher.dispatch(ClearWebViewCacheReducer())
    }

    /** The pager shows the selected window: the window list, if open, closes. */
    fun onWindowSelected() {
        dispatcher.dispatch(HideWindowListReducer())
    }

    fun onWindowListHidden() {
        settingsActions.setPopups(false)
    }

    /** Only changes are sent, as insets arrive on every layout pass. */
    fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (keyboardVisible == visible) return
        keyboardVisible = visible
        settingsActions.setImages(visible)
    }
}
