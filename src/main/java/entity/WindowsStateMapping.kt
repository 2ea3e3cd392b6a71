package entity

import app.browser2.SelectionHelper
import app.browser2.TopBarState
import app.browser2.WindowsState

/** Top bar of the active window, or the hidden top bar when there is none. */
fun WindowsState.toTopBarState(): TopBarState = SelectionHelper.findCurrent(this)
