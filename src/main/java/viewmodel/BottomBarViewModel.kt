package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browser.actions.BrowserAction
import app.browser2.NavigationState
import app.browser2.SelectionHelper
import app.browser2.WindowsState
import app.settings2.Dispatcher
import app.settings2.StateHolder
import app.settings2.TabActions
import app.state.reducer.FindIndexReducer
import app.state.reducer.ShowWindowListReducer
import bottombar.BottomBarEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Activity-scoped model of the browser bottom bar: button states from the windows store, and the
 * clicks as events for the window list (events()) and for the windows (state).
 */
class BottomBarViewModel(
    stateHolder: StateHolder,
    private val dispatcher: Dispatcher,
    private val tabActions: TabActions,
) : ViewModel() {

    private val clicks = Channel<BottomBarEvent>()

    /** Clicks sent while nobody collects are dropped; each click reaches every collector. */
    private val clickFlow: SharedFlow<BottomBarEvent> = clicks.receiveAsFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    private val windowsState: Flow<WindowsState> = stateHolder.state

    fun events(): Flow<BottomBarEvent> = clickFlow

    /** The clicks as the windows see them. */
    val state: Flow<BrowserAction> = clickFlow.map { event ->
        when (event) {
            BottomBarEvent.Back -> BrowserAction.Cancel
            BottomBarEvent.Forward -> BrowserAction.Retry
            BottomBarEvent.Refresh -> BrowserAction.Error
            BottomBarEvent.NewWindow -> BrowserAction.Show
            BottomBarEvent.Windows -> BrowserAction.Dismiss
            BottomBarEvent.Menu -> BrowserAction.Select(menuAnchorId)
            // Home is done on the store here; the bookmark has nothing for a window to do.
            BottomBarEvent.Home -> BrowserAction.Unknown
            is BottomBarEvent.OpenUrl -> BrowserAction.Ignored
        }
    }

    val bottomBarState: Flow<NavigationState> =
        windowsState.map(SelectionHelper::findSelected).distinctUntilChanged()

    val windowsCount: Flow<Int> = windowsState.map { it.windows.size }.distinctUntilChanged()

    val arrowAvailability: Flow<NavigationState.ArrowAvailability> = bottomBarState
        .filterIsInstance<NavigationState.Navigable>()
        .map { NavigationState.ArrowAvailability(it.isBackwardAvailable, it.isForwardAvailable) }
        .distinctUntilChanged()

    private var menuAnchorId = 0

    fun goBack() = send(BottomBarEvent.Back)
    fun goForward() = send(BottomBarEvent.Forward)
    fun reload() = send(BottomBarEvent.Refresh)

    /** The active window goes back to the home page. */
    fun goHome() {
        viewModelScope.launch {
            val state = windowsState.first()
            if (!state.isWindowListDisplayed) tabActions.clearItem(state.activeWindowId)
        }
        send(BottomBarEvent.Home)
    }
    fun toggleBookmark() = send(BottomBarEvent.OpenUrl(menuAnchorId))

    /** A new window: the active window's presenter adds it (or the window list does). */
    fun newTab() = send(BottomBarEvent.NewWindow)

    /** Shows the window list, scrolled to the active window. */
    fun openWindows() {
        dispatcher.dispatch(ShowWindowListReducer())
        dispatcher.dispatch(FindIndexReducer.INSTANCE)
        send(BottomBarEvent.Windows)
    }

    fun openMenu(anchorId: Int) {
        menuAnchorId = anchorId
        send(BottomBarEvent.Menu)
    }

    private fun send(event: BottomBarEvent) {
        // send suspends until the shared flow takes the click, so it runs in a coroutine.
        viewModelScope.launch { clicks.send(event) }
    }
}
