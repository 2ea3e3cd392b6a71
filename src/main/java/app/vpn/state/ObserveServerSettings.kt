package app.vpn.state

import app.server2.ServerSettingsState
import kotlinx.coroutines.flow.Flow

/**
 * The server settings as the connect screen sees them.
 */
fun interface ObserveServerSettings {
    operator fun invoke(): Flow<ServerSettingsState>
}
