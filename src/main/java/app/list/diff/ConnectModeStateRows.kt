package app.list.diff

import app.connectmode.ConnectMode
import app.connectmode.ConnectModeState

/**
 * The modes listed below the AUTO row: the available ones.
 */
internal val ConnectModeState.modes: List<ConnectMode>
    get() = availableModes
