package app.browser2

import app.screen.Screen
import app.window.DefaultScreen
import flow.state.ConsumedEvent
import app.events2.Event

/**
 * Every Event field defaults to ConsumedEvent, so a freshly built state starts with each event
 * already consumed, and copy() replaces only the ones being raised.
 */
data class WindowsState(
    val windows: List<WindowKey>,
    val activeWindowId: Long,
    val isWindowListDisplayed: Boolean,
    val isBottomBarVisible: Boolean,
    val screen: Screen = DefaultScreen,
    val navigate: Event = ConsumedEvent,
    val switchWindowEvent: Event = ConsumedEvent,
    val scheduledCloseEvent: Event = ConsumedEvent,
    val closeWindowsListEvent: Event = ConsumedEvent,
    val openWindowsListEvent: Event = ConsumedEvent,
    val clearWebViewCache: Event = ConsumedEvent,
    val resumeWebView: Event = ConsumedEvent,
    val changeKeyboardVisibility: Event = ConsumedEvent,
    val loadNewUrl: Event = ConsumedEvent,
    val scrollToWindowListPosition: Event = ConsumedEvent,
    val dismissSwipeRefresh: Event = ConsumedEvent
)
