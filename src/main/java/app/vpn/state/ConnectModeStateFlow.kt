/*
 * Combines the latest value of stateSource.state with the latest value from connectModeSource, and
 * resolves each pair into a ServerSettingsState through ServerSettingsResolver. Nothing is emitted
 * until both flows have emitted once, and equal results in a row are dropped.
 */
package app.vpn.state

import app.server2.ServerSettingsResolver
import app.server2.ServerSettingsState
import app.vpn.status.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class ConnectModeStateFlow(
    private val stateSource: StateSource,
    private val connectModeSource: Logger2
) : ObserveServerSettings {

    override fun invoke(): Flow<ServerSettingsState> {
        return stateSource.state
            .combine(connectModeSource.invoke()) { settings, connected ->
                ServerSettingsResolver.resolve(settings, connected)
            }.distinctUntilChanged()
    }
}
