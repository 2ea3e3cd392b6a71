/*
 * Holds the immutable state of the browser's window list: the windows, the active window, whether
 * the list and bottom bar show, the current screen, and a set of one-shot event slots that default
 * to ConsumedEvent.instance. Screens read the event slots through alias getters or typed wrappers.
 * Java callers build or copy the state through mask-driven entry points that mirror Kotlin default
 * arguments. Any change produces a new instance instead of mutating this one.
 */
package app.browser2

import app.screen.Screen
import app.window.DefaultScreen
import flow.state.ConsumedEvent
import flow.state.EventConsumer

/**
 * Fields 0 to 3 have no default and must always be given. Fields 4 to 15 fall back to
 * DefaultScreen or ConsumedEvent.instance when omitted, and this field order is the bit order that
 * both masks below rely on.
 */
data class WindowsState(
    val windows: List<WindowState>,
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
{
    /** Names the browser screens read the events by. */
    val navigationEvent: EventConsumer get() = navigate
    /**
     * Each alias returns the very same consumer object as its backing field, so consuming through
     * either name affects both; windowSelectedEvent reads scheduledCloseEvent.
     */
    val selectWindowEvent: EventConsumer get() = switchWindowEvent
    val windowSelectedEvent: EventConsumer get() = scheduledCloseEvent
    val hideWindowListEvent: EventConsumer get() = closeWindowsListEvent
    val showWindowListEvent: EventConsumer get() = openWindowsListEvent
    val clearCacheEvent: EventConsumer get() = clearWebViewCache
    /**
     * Each call wraps the backing field in a new TypedEventConsumer. addressFocusEvent declares
     * Boolean and loadUrlEvent declares String, while windowChangedEvent and stopRefreshingEvent
     * declare Any?.
     */
    fun windowChangedEvent(): TypedEventConsumer<Any?> = TypedEventConsumer(resumeWebView)
    fun addressFocusEvent(): TypedEventConsumer<Boolean> = TypedEventConsumer(changeKeyboardVisibility)
    fun loadUrlEvent(): TypedEventConsumer<String> = TypedEventConsumer(loadNewUrl)
    fun stopRefreshingEvent(): TypedEventConsumer<Any?> = TypedEventConsumer(dismissSwipeRefresh)

    /**
     * Java entry point with Kotlin's default-argument mask: each set bit i (i >= 4) takes the
     * default of field i instead of the value passed.
     */
    constructor(
        windows: List<WindowState>, activeWindowId: Long, isWindowListDisplayed: Boolean,
        isBottomBarVisible: Boolean, screen: Screen?, navigate: EventConsumer?,
        switchWindowEvent: EventConsumer?, scheduledCloseEvent: EventConsumer?,
        closeWindowsListEvent: EventConsumer?, openWindowsListEvent: EventConsumer?,
        clearWebViewCache: EventConsumer?, resumeWebView: EventConsumer?,
        changeKeyboardVisibility: EventConsumer?, loadNewUrl: EventConsumer?,
        scrollToWindowListPosition: EventConsumer?, dismissSwipeRefresh: EventConsumer?,
        mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(
        windows, activeWindowId, isWindowListDisplayed, isBottomBarVisible,
        pick(mask, 4, screen, DefaultScreen),
        pick(mask, 5, navigate, ConsumedEvent.instance),
        pick(mask, 6, switchWindowEvent, ConsumedEvent.instance),
        pick(mask, 7, scheduledCloseEvent, ConsumedEvent.instance),
        pick(mask, 8, closeWindowsListEvent, ConsumedEvent.instance),
        pick(mask, 9, openWindowsListEvent, ConsumedEvent.instance),
        pick(mask, 10, clearWebViewCache, ConsumedEvent.instance),
        pick(mask, 11, resumeWebView, ConsumedEvent.instance),
        pick(mask, 12, changeKeyboardVisibility, ConsumedEvent.instance),
        pick(mask, 13, loadNewUrl, ConsumedEvent.instance),
        pick(mask, 14, scrollToWindowListPosition, ConsumedEvent.instance),
        pick(mask, 15, dismissSwipeRefresh, ConsumedEvent.instance),
    )

    /**
     * Copy tests the bits for fields 1 to 3 inline instead of through pick, so a clear bit there
     * takes the passed primitive with no null check.
     */
    companion object {
        // Resolves one masked field. With mask 32 (bit 5 set), navigate takes the default and its
        // argument is ignored. With a clear bit the argument passes through, and requireNotNull
        // throws IllegalArgumentException if it is null. The constructor and copy both use this
        // helper: in the constructor the default is the declared default, and in copy it is the
        // matching field of state. For example, copy with mask 0b11 keeps state.windows and
        // state.activeWindowId and takes every other argument, so the nullable arguments for
        // fields 4 to 15 must then be non-null.
        private fun <T : Any> pick(mask: Int, bit: Int, value: T?, default: T): T =
            if (mask and (1 shl bit) != 0) default else requireNotNull(value)

        /**
         * Java form of copy with Kotlin's default mask: a set bit i keeps field i of state, a
         * clear bit takes the value passed.
         */
        @JvmStatic
        fun copy(
            state: WindowsState, windows: List<WindowState>?, activeWindowId: Long,
            isWindowListDisplayed: Boolean, isBottomBarVisible: Boolean, screen: Screen?,
            navigate: EventConsumer?, switchWindowEvent: EventConsumer?,
            scheduledCloseEvent: EventConsumer?, closeWindowsListEvent: EventConsumer?,
            openWindowsListEvent: EventConsumer?, clearWebViewCache: EventConsumer?,
            resumeWebView: EventConsumer?, changeKeyboardVisibility: EventConsumer?,
            loadNewUrl: EventConsumer?, scrollToWindowListPosition: EventConsumer?,
            dismissSwipeRefresh: EventConsumer?, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?
        ): WindowsState = WindowsState(
            pick(mask, 0, windows, state.windows),
            if (mask and (1 shl 1) != 0) state.activeWindowId else activeWindowId,
            if (mask and (1 shl 2) != 0) state.isWindowListDisplayed else isWindowListDisplayed,
            if (mask and (1 shl 3) != 0) state.isBottomBarVisible else isBottomBarVisible,
            pick(mask, 4, screen, state.screen),
            pick(mask, 5, navigate, state.navigate),
            pick(mask, 6, switchWindowEvent, state.switchWindowEvent),
            pick(mask, 7, scheduledCloseEvent, state.scheduledCloseEvent),
            pick(mask, 8, closeWindowsListEvent, state.closeWindowsListEvent),
            pick(mask, 9, openWindowsListEvent, state.openWindowsListEvent),
            pick(mask, 10, clearWebViewCache, state.clearWebViewCache),
            pick(mask, 11, resumeWebView, state.resumeWebView),
            pick(mask, 12, changeKeyboardVisibility, state.changeKeyboardVisibility),
            pick(mask, 13, loadNewUrl, state.loadNewUrl),
            pick(mask, 14, scrollToWindowListPosition, state.scrollToWindowListPosition),
            pick(mask, 15, dismissSwipeRefresh, state.dismissSwipeRefresh),
        )
    }
}
