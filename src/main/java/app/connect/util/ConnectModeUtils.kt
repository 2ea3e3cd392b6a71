/*
 * withMode copies either window variant with a new top-bar state. updateById hands replaceIf an
 * id-match predicate and a transform that runs the window's current top-bar state through
 * updateMode.
 */
package app.connect.util

import app.browser2.TopBarState
import app.browser2.WindowState

fun WindowState.withMode(mode: TopBarState): WindowState = when (this) {
    is WindowState.WebPageWindow -> copy(topBarState = mode)
    is WindowState.HomeWindow -> copy(topBarState = mode)
}

fun List<WindowState>.updateById(
    id: Long,
    updateMode: (TopBarState) -> TopBarState,
): List<WindowState> = replaceIf(
    { window -> window.id == id },
    { window -> window.withMode(updateMode(window.topBarState)) },
)
