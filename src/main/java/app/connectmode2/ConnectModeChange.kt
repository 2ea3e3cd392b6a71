package app.connectmode2

import app.connectmode.ConnectMode
import app.connectmode.ConnectModeStoreState

/**
 * Store message: the user picked another connect mode; the available modes carry over.
 */
data class ConnectModeChange(
    private val connectMode: ConnectMode
) {
    fun update(state: ConnectModeStoreState): ConnectModeStoreState {
        return state.copy(currentMode = connectMode)
    }
}
