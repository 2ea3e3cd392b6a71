/*
 * Converts VPN states both ways between the app's VpnState types and the connection service's
 * state enum. The round trip is not exact: any Disabled reason other than AUTH_ERROR comes back
 * with reason OTHER. CONNECTED and DISABLED also read the active server and a duration from the
 * ServerManager singleton at call time.
 */
package app.server3

import android.os.SystemClock
import app.server.ServerManager
import app.vpn.state2.ServerCountry
import app.vpn.state2.VpnState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.free.allconnect.service.AllStateService

object ConnectionStateMapper {

    fun toServiceState(state: VpnState): AllStateService.VpnState {
        return when (state) {
            is VpnState.Connected -> AllStateService.VpnState.CONNECTED
            VpnState.Connecting -> AllStateService.VpnState.CONNECTING
            is VpnState.Disabled -> when (state.reason) {
                VpnState.Disabled.DisabledReason.AUTH_ERROR -> AllStateService.VpnState.AUTH_ERROR
                else -> AllStateService.VpnState.DISABLED
            }
            VpnState.Disconnecting -> AllStateService.VpnState.DISCONNECTING
            VpnState.Disconnected -> AllStateService.VpnState.LOADING
        }
    }

    fun toDomainState(state: AllStateService.VpnState): VpnState {
        return when (state) {
            AllStateService.VpnState.CONNECTED -> {
                val server = ServerManager.getInstance().activeServer
                VpnState.Connected(
                    SystemClock.elapsedRealtime(),
                    ServerCountry(server.country, server.countryName)
                )
            }
            AllStateService.VpnState.CONNECTING -> VpnState.Connecting
            AllStateService.VpnState.DISCONNECTING -> VpnState.Disconnecting
            AllStateService.VpnState.DISABLED -> VpnState.Disabled(
                VpnState.Disabled.DisabledReason.OTHER,
                ServerManager.getInstance().getDuration().toDuration(DurationUnit.SECONDS)
            )
            AllStateService.VpnState.LOADING -> VpnState.Disconnected
            AllStateService.VpnState.AUTH_ERROR -> VpnState.Disabled(VpnState.Disabled.DisabledReason.AUTH_ERROR)
        }
    }

}
