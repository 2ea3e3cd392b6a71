/*
 * Four callbacks take their event's url, window id, query or scroll position. The rest take
 * nothing, onResumed included, so Resumed's window id has no place here.
 */
package app.browser.window

/** Callbacks of WindowEventHandler, one per WindowEvent. */
interface WindowListener {
    fun onCreated()
    fun onStarted()
    fun onStopped()
    fun onDestroyed()
    fun onResumed()
    fun onPaused()
    fun onNavigate(url: String)
    fun onClose()
    fun onSwitchWindow(windowId: Long)
    fun onOpenWindowList()
    fun onCloseWindowList()
    fun onRefresh()
    fun onBack()
    fun onSearch(query: String)
    fun onSettings()
    fun onScroll(position: Int)
    fun onHome()
    fun onTabs()
}
