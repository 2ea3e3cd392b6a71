package app.tabs

import app.browser2.WindowKey
import app.browser2.WindowState

/**
 * Builds the windows the browser store holds, and keeps the requests saved from pages.
 */
interface TabFactory {
    /** A new home window with a fresh id. */
    fun newTab(): WindowState

    /** A home window under the given id; enabled shows its top bar. */
    fun createTab(id: Long, enabled: Boolean): WindowState

    /** The home window that replaces window id when it is reset. */
    fun resetTab(id: Long): WindowState

    /** A new key for a window screenshot. */
    fun newEntry(): WindowKey

    fun save(key: WindowKey)
}
