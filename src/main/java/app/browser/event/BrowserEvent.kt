package app.browser.event

/**
 * One-shot commands from a window's BrowserPresenter to its fragment.
 */
sealed class BrowserEvent {
    /** Go forward in the page history. */
    object Navigate : BrowserEvent()
    /** Restore the saved WebView state. */
    data class Restore(val state: Map<*, *>) : BrowserEvent()
    /** Load the url in the WebView. */
    data class Open(val url: String) : BrowserEvent()
    /** The address was submitted: the page takes the focus. */
    object Submitted : BrowserEvent()
    /** A new tab was asked for: the options of the window are closed. */
    object NewTab : BrowserEvent()
    /** The address input changed; hasText is true while focused with text. */
    data class InputChanged(val hasText: Boolean) : BrowserEvent()
    /** The user typed; length is the length of the address text. */
    data class Typing(val length: Int) : BrowserEvent()
    /** The page is still loading. */
    object Idle : BrowserEvent()
    object CloseWindow : BrowserEvent()
    /** Switch between the home tiles and the page. */
    object Loading : BrowserEvent()
    object Loaded : BrowserEvent()
    object Back : BrowserEvent()
    object Reload : BrowserEvent()
    /** Show the options popup anchored on the view with this id. */
    data class ShowProgress(val anchorId: Int) : BrowserEvent()
    object Search : BrowserEvent()
    object ShowPage : BrowserEvent()
    object ClearInput : BrowserEvent()
    object HideKeyboard : BrowserEvent()
}
