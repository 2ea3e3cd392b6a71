/*
 * Derives whether the browser button is available from the latest VPN state and returns the copied
 * state as an update.
 */
package app.messages

import app.connect2.MainViewState
import app.vpn.state2.VpnState
import flow.state.Message2
import flow.state.Update
import flow.state.createUpdate

internal data class OnVpnConnectionStateUpdateMsg(
    private val connectionState: VpnState
) : Message2<MainViewState> {
    override fun invoke(state: MainViewState): Update<MainViewState> {
        // Both Connected and Disabled enable the button, and every other state disables it.
        val buttonAvailable = when (connectionState) {
            is VpnState.Connected -> true
            is VpnState.Disabled -> true
            else -> false
        }
        return createUpdate(state.copy(isBrowserButtonAvailable = buttonAvailable))
    }
}
