package app.browser

/** What the window list does for the bottom-bar clicks it handles. */
interface WindowListActions {
    fun onClose()
    fun onNewWindow()
}
