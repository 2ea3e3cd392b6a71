/*
 * Dispatches each window event to exactly one WindowListener callback. Navigate, SwitchWindow,
 * Search and Scroll forward their url, windowId, query or position, while the other events call a
 * callback with no arguments.
 */
package app.browser.window

import app.browser.events.WindowEvent

internal class WindowEventHandler(private val handler: WindowListener) :
    (WindowEvent) -> Unit {
    override fun invoke(action: WindowEvent) {
        when (action) {
            WindowEvent.Created -> handler.onCreated()
            WindowEvent.Started -> handler.onStarted()
            WindowEvent.Stopped -> handler.onStopped()
            WindowEvent.Destroyed -> handler.onDestroyed()
            is WindowEvent.Resumed -> handler.onResumed()
            WindowEvent.Paused -> handler.onPaused()
            is WindowEvent.Navigate -> handler.onNavigate(action.url)
            WindowEvent.Close -> handler.onClose()
            is WindowEvent.SwitchWindow -> handler.onSwitchWindow(action.windowId)
            WindowEvent.OpenWindowList -> handler.onOpenWindowList()
            WindowEvent.CloseWindowList -> handler.onCloseWindowList()
            WindowEvent.Refresh -> handler.onRefresh()
            WindowEvent.Back -> handler.onBack()
            is WindowEvent.Search -> handler.onSearch(action.query)
            WindowEvent.Settings -> handler.onSettings()
            is WindowEvent.Scroll -> handler.onScroll(action.position)
            WindowEvent.Home -> handler.onHome()
            WindowEvent.Tabs -> handler.onTabs()
        }
    }
}
