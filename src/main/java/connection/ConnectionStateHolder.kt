package connection

import app.vpn.state2.VpnState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the merged VPN state: engines push through [update], screens and services read [getState].
 * Starts disabled, as no engine runs yet.
 */
class ConnectionStateHolder : Clock, ConnectionStateProvider {
    private val state = MutableStateFlow<VpnState>(VpnState.Disabled())

    override fun update(state: VpnState) {
        this.state.value = state
    }

    override fun getState(): StateFlow<VpnState> = state.asStateFlow()
}
