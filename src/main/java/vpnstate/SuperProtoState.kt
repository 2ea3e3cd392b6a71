package vpnstate

import app.event.ActionEvent
import app.event.EmptyEvent
import app.state5.ErrorState
import app.state5.IdleState
import app.state5.ObservedState
import app.state5.PlaybackState
import app.vpn.state2.VpnState
import flow.state.Update
import vpnevents.StartVpnEvent

/**
 * State of the Super-protocol VPN service: whether a session runs, whether the connection state
 * is followed and the server watched (both run for the life of the service once started), whether
 * a stop is under way, and the last connection state seen.
 */
data class SuperProtoState(
    val active: Boolean = false,
    val observing: Boolean = false,
    val monitoring: Boolean = false,
    val stopping: Boolean = false,
    val connection: VpnState = VpnState.Disabled(),
) {
    /**
     * Start: connect (and start following the connection state) unless a session already runs.
     * Connected: start watching the server. Stop or failure: disconnect once.
     */
    fun reduce(event: Any): Update<SuperProtoState> = when (event) {
        is StartVpnEvent ->
            if (active) Update(this)
            else Update(
                copy(active = true, observing = true, stopping = false),
                listOfNotNull(
                    ObservedState.takeIf { !observing },
                    PlaybackState(event.startElapsedRealtime, event.track),
                ),
            )

        is EmptyEvent<*> ->
            if (stopping) Update(this)
            else Update(copy(active = false, stopping = true), listOf(ErrorState))

        is ActionEvent<*> -> {
            val state = event.value as? VpnState
            when {
                state == null -> Update(this)
                state is VpnState.Connected && active && !monitoring ->
                    Update(copy(connection = state, monitoring = true), listOf(IdleState))
                else -> Update(copy(connection = state))
            }
        }

        else -> Update(this)
    }
}
