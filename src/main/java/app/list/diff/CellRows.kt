package app.list.diff

import app.connect2.ConnectViewState
import app.connect2.isIdle
import app.connectmode.ConnectMode

/**
 * Adapter rows for the connect mode list.
 */
private fun createRow(state: ConnectViewState, mode: ConnectMode): ConnectModeItem {
    return ConnectModeItem(
        state.isIdle,
        state.connectModeState.currentMode == mode,
        mode
    )
}

/**
 * Compares only the two inputs the rows are built from, so other state changes need no rebuild.
 */
internal fun ConnectViewState.isSameRow(oldState: ConnectViewState): Boolean {
    return connectModeState == oldState.connectModeState &&
            isIdle == oldState.isIdle
}

/**
 * One row per mode plus the leading AUTO row, or none when there are no modes.
 */
internal fun ConnectViewState.countRows(): Int {
    return if (connectModeState.modes.isEmpty()) 0 else connectModeState.modes.size + 1
}

internal fun ConnectViewState.buildRows(): List<ConnectModeItem> {
    // With no modes there is no list at all, not even the AUTO row.
    return if (connectModeState.modes.isEmpty()) {
        emptyList()
    } else {
        // AUTO always comes first, followed by the modes in their given order.
        listOf(createRow(this, ConnectMode.AUTO))
            .plus(
                connectModeState
                    .modes
                    .map { mode -> createRow(this, mode) }
            )
    }
}
