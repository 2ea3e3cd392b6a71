/*
 * Adds the VPN connection state to analytics traces. The wrapper from executor gives each trace
 * block an extra step that reads the store's state once and records its lowercase name as the
 * "vpn_status" parameter.
 */
package service

import analytics.AnalyticsStringData
import analytics.EventSink
import analytics.KeyValidator
import analytics.ResultParam
import analytics.TraceBlock
import app.vpn.state2.Executor2
import app.vpn.state2.VpnState
import connection.ConnectionStateProvider
import kotlinx.coroutines.flow.first

/**
 * Reads the VPN connection state from [store] for analytics: [executor] adds the state at the
 * moment a wrapped trace runs as its "vpn_status" parameter.
 */
class ConnectionStateService(
    private val store: ConnectionStateProvider,
) {
    fun executor(): Executor2 = object : Executor2 {
        override fun invoke(f: suspend EventSink.() -> Unit): suspend EventSink.() -> Unit =
            TraceBlock.andThen {
                // The state is read with first() inside the step, so each run takes a fresh
                // snapshot, not one fixed when executor was called.
                addParam(
                    ResultParam.FACTORY.create(
                        KeyValidator.validateKey("vpn_status"),
                        AnalyticsStringData.validate(statusOf(store.state.first())),
                    )
                )
            }.invoke(f)
    }

    /**
     * With no else branch this when must cover every VpnState, so any new state needs its own name
     * here before this compiles.
     */
    private fun statusOf(state: VpnState): String = when (state) {
        is VpnState.Connecting -> "connecting"
        is VpnState.Connected -> "connected"
        is VpnState.Disconnecting -> "disconnecting"
        is VpnState.Disconnected -> "disconnected"
        is VpnState.Disabled -> "disabled"
    }
}
