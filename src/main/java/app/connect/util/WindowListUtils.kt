package app.connect.util

import app.browser2.TopBarState
import app.browser2.WindowState

/** Call form of List<WindowState>.updateById: the top bar of window id goes through updateMode. */
fun updateById(
    windows: List<WindowState>,
    id: Long,
    updateMode: (TopBarState) -> TopBarState,
): List<WindowState> = windows.updateById(id, updateMode)
