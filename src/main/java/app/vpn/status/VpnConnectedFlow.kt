package app.vpn.status

import app.vpn.state2.VpnState
import connection.ConnectionStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** "VPN connected" as a flow: true while the VPN state is [VpnState.Connected]. */
class VpnConnectedFlow(
    private val stateProvider: ConnectionStateProvider,
) : Logger2 {

    override fun invoke(): Flow<Boolean> =
        stateProvider.state.map { it is VpnState.Connected }.distinctUntilChanged()
}
