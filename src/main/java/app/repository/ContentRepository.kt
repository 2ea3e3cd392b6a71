package app.repository

import app.connection.ConnectionStateProvider
import app.connection.toConnectionState
import app.content.FlowElement
import app.outcome.NullResult
import app.vpn.status.VpnStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Evaluates [VpnStatus] conditions: each one holds while the current VPN state maps to its status.
 */
class ContentRepository(
    private val connectionStateProvider: ConnectionStateProvider,
) : FlowElement {

    override fun observe(nullResult: NullResult): Flow<Boolean> {
        val condition = nullResult as VpnStatus
        return connectionStateProvider.state
            .map { toConnectionState(it) == condition.status }
            .distinctUntilChanged()
    }
}
