/*
 * When the VPN disconnects, asks the rate rules whether the session length calls for a rating,
 * reads the first value from the Logger2 flow as the VIP flag, and emits both in a
 * VpnDisconnectedHandler action.
 */
package app.vpn.command

import user.Logger2
import app.rate.VpnRateRules
import app.reducer.connection.VpnDisconnectedHandler
import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

/**
 * Command to handle VPN disconnection detection.
 */
data class HandleVpnDisconnectionCmd(
    val connectionDuration: Duration
) : AppCommand2 {

    class HandleVpnDisconnectionHandler(
        private val repository: VpnRateRules,
        private val clock: Logger2
    ) : FlowProvider<Action> {
        override fun createFlow(action: Action) = handle(action as HandleVpnDisconnectionCmd)

        fun handle(cmd: HandleVpnDisconnectionCmd): Flow<Action2> = flow {
            val isLongerSession = repository.isRateRequired(cmd.connectionDuration)
            // first suspends until that flow emits once, so the action is not emitted before then.
            val isVipUser = clock().first()
            emit(VpnDisconnectedHandler(isLongerSession, isVipUser) as Action2)
        }
    }
}
