package viewstate

import app.connect2.ConnectModes
import app.connect2.MainViewState

/**
 * The main screen's browser/share switches, as ConnectModes works them out from the state.
 */
val MainViewState.isOffline: Boolean
    get() = ConnectModes.isOffline(this)

val MainViewState.isDisconnected: Boolean
    get() = ConnectModes.isDisconnected(this)
