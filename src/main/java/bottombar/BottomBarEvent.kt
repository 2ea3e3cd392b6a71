package bottombar

/**
 * A click on the browser bottom bar.
 */
sealed class BottomBarEvent {
    object NewWindow : BottomBarEvent()
    object Windows : BottomBarEvent()
    object Back : BottomBarEvent()
    object Forward : BottomBarEvent()
    object Home : BottomBarEvent()
    /** Bookmark toggle; anchorId is the id of the clicked view. */
    data class OpenUrl(val anchorId: Int) : BottomBarEvent()
    /** Menu; the anchor id goes to the windows as BrowserAction.Select. */
    object Menu : BottomBarEvent()
    object Refresh : BottomBarEvent()
}
