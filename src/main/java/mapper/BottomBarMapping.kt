package mapper

import app.browser2.NavigationState
import garmerio.free.vpn.unblock.proxy.R

/**
 * Buttons of the bottom bar per state: a web page offers home, bookmark and reload; the window
 * list (NoNavigationState) offers only new window and windows.
 */
val NavigationState.isHomeButtonVisible: Boolean
    get() = this is NavigationState.WebPage

val NavigationState.isBookmarkButtonVisible: Boolean
    get() = this is NavigationState.WebPage

val NavigationState.isBackButtonVisible: Boolean
    get() = this is NavigationState.Navigable

val NavigationState.isForwardButtonVisible: Boolean
    get() = this is NavigationState.Navigable

val NavigationState.isMenuButtonVisible: Boolean
    get() = this is NavigationState.Navigable

val NavigationState.isWindowsButtonVisible: Boolean
    get() = true

val NavigationState.isReloadButtonHidden: Boolean
    get() = this !is NavigationState.WebPage

val NavigationState.isNewTabButtonHidden: Boolean
    get() = this is NavigationState.WebPage

/** Icon of the back arrow: enabled or disabled. */
fun NavigationState.ArrowAvailability.getFirstStatusRes(): Int =
    if (isBackwardAvailable) R.drawable.ic_nav_back_enabled else R.drawable.ic_nav_back_disabled

/** Icon of the forward arrow: enabled or disabled. */
fun NavigationState.ArrowAvailability.getSecondStatusRes(): Int =
    if (isForwardAvailable) R.drawable.ic_nav_forward_enabled else R.drawable.ic_nav_forward_disabled
