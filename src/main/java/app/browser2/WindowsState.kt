package app.browser2

import app.screen.Screen
import app.window.DefaultScreen
import flow.state.ConsumedEvent
import flow.state.EventConsumer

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
    val navigate: EventConsumer = ConsumedEvent.instance,
    val switchWindowEvent: EventConsumer = ConsumedEvent.instance,
    val scheduledCloseEvent: EventConsumer = ConsumedEvent.instance,
    val closeWindowsListEvent: EventConsumer = ConsumedEvent.instance,
    val openWindowsListEvent: EventConsumer = ConsumedEvent.instance,
    val clearWebViewCache: EventConsumer = ConsumedEvent.instance,
    val resumeWebView: EventConsumer = ConsumedEvent.instance,
    val changeKeyboardVisibility: EventConsumer = ConsumedEvent.instance,
    val loadNewUrl: EventConsumer = ConsumedEvent.instance,
    val scrollToWindowListPosition: EventConsumer = ConsumedEvent.instance,
    val dismissSwipeRefresh: EventConsumer = ConsumedEvent.instance
)
