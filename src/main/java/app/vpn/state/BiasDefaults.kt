package app.vpn.state

import app.server2.ServerSettingsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The server settings store: ServerManager and AllConnectService post their changes here, the
 * connect screen reads [state].
 */
class BiasDefaults : StateSource {
    private val settings = MutableStateFlow(ServerSettingsState())

    override val state: StateFlow<ServerSettingsState> = settings.asStateFlow()

    fun post(change: ServerSettingsReducer) {
        settings.update { change(it) }
    }
}
