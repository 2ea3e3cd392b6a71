@file:JvmName("TextFormat")

package app.connect.util

import app.browser2.NavigationState
import app.browser2.WindowState

/** The window with its bottom bar state replaced by navigation. */
fun withNavigation(window: WindowState, navigation: NavigationState): WindowState = when (window) {
    is WindowState.HomeWindow -> window.copy(bottomBarState = navigation)
    is WindowState.WebPageWindow -> window.copy(bottomBarState = navigation)
}
