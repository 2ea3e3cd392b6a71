package app.connect.util

import app.browser2.NavigationState
import app.browser2.WindowState

/** Copy of the list where every item matching [predicate] is replaced by [transform] of it. */
fun <T> List<T>.replaceIf(predicate: (T) -> Boolean, transform: (T) -> T): List<T> =
    map { if (predicate(it)) transform(it) else it }

/** Copy of the windows where only the first window matching [predicate] is transformed. */
fun mapFirstBrowser(
    windows: List<WindowState>,
    predicate: (WindowState) -> Boolean,
    transform: (WindowState) -> WindowState,
): List<WindowState> {
    val index = windows.indexOfFirst(predicate)
    if (index < 0) return windows
    return windows.toMutableList().also { it[index] = transform(it[index]) }.toList()
}

/** Bottom bar of a web page with the back / forward availability given. */
fun formatBar(state: NavigationState, canGoBack: Boolean, canGoForward: Boolean): NavigationState =
    when (state) {
        is NavigationState.Home -> state.copy(isBackwardAvailable = canGoBack, isForwardAvailable = canGoForward)
        is NavigationState.WebPage -> state.copy(isBackwardAvailable = canGoBack, isForwardAvailable = canGoForward)
        NavigationState.NoNavigationState -> state
    }
