package viewstate

import app.connect2.effectiveConnectionState
import app.list.diff.ConnectModeItem
import app.list.diff.ConnectModeViewModel
import app.list.diff.buildRows
import app.vpn.state2.VpnState
import flow.state.EventConsumer
import flow.state.state
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * What the connect screen shows, read from its view model's state.
 */

/** The connection state to show, taking the ongoing operation into account. */
fun ConnectModeViewModel.connectionState(): Flow<VpnState> =
    state().map { it.effectiveConnectionState }.distinctUntilChanged()

/** The rows of the connect-mode list. */
fun ConnectModeViewModel.connectModes(): Flow<List<ConnectModeItem>> =
    state().map { it.buildRows() }.distinctUntilChanged()

/** The pending navigation of the state, each new one once. */
fun ConnectModeViewModel.navigationEvents(): Flow<EventConsumer> =
    state().map { it.navigate }.distinctUntilChanged()
