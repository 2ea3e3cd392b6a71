package com.quarato.feature.browser.domain.entity

import app.browser2.SelectionHelper
import app.browser2.WindowsState

/** Position of the window with windowId, or -1. */
fun WindowsState.indexOfWindow(windowId: Long): Int = SelectionHelper.indexOfId(this, windowId)
