package app.browser.actions

/**
 * A bottom-bar action as seen by a browser window (see BottomBarViewModel.state).
 */
sealed class BrowserAction {
    /** Back. */
    object Cancel : BrowserAction()
    /** Forward. */
    object Retry : BrowserAction()
    /** The window list is being opened. */
    object Dismiss : BrowserAction()
    /** Reload. */
    object Error : BrowserAction()
    /** Menu, anchored on the view with this id. */
    data class Select(val index: Int) : BrowserAction()
    /** New tab: added by the presenter of the active window. */
    object Show : BrowserAction()
    /** Bookmark: nothing for a window to do. */
    object Ignored : BrowserAction()
    /** Home: done by the bottom bar model on the store. */
    object Unknown : BrowserAction()
}
