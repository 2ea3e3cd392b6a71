/*
 * Events with a payload are data classes compared by value: Resumed and SwitchWindow carry a
 * window id, Navigate a url, Search a query and Scroll a position. All others are singleton
 * objects, so a when over this sealed class must name all eighteen cases or add an else branch.
 */
package app.browser.events

/**
 * Lifecycle and navigation events of a browser window, handled by WindowEventHandler.
 */
sealed class WindowEvent {
    object Created : WindowEvent()
    object Started : WindowEvent()
    object Stopped : WindowEvent()
    object Destroyed : WindowEvent()
    data class Resumed(val windowId: Long) : WindowEvent()
    object Paused : WindowEvent()
    data class Navigate(val url: String) : WindowEvent()
    object Close : WindowEvent()
    data class SwitchWindow(val windowId: Long) : WindowEvent()
    object OpenWindowList : WindowEvent()
    object CloseWindowList : WindowEvent()
    object Refresh : WindowEvent()
    object Back : WindowEvent()
    data class Search(val query: String) : WindowEvent()
    object Settings : WindowEvent()
    data class Scroll(val position: Int) : WindowEvent()
    object Home : WindowEvent()
    object Tabs : WindowEvent()
}
