package app.vpn.state

import app.server2.ServerSettingsState
import kotlinx.coroutines.flow.StateFlow

/**
 * The server settings and their changes.
 */
interface StateSource {
    val state: StateFlow<ServerSettingsState>
}
