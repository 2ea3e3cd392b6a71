package com.quarato.feature.main.presentation.connect

import app.connect2.ConnectViewState
import app.list.diff.ConnectModeItem
import app.list.diff.buildRows as rowsOf

/**
 * The rows of the connect-mode list for this state: AUTO first, then the available modes.
 */
fun buildRows(state: ConnectViewState): List<ConnectModeItem> = state.rowsOf()
