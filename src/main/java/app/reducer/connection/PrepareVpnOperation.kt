/*
 * Picks a screen command from the effective connection state: a connecting toast while connecting,
 * and otherwise the server list.
 */
package app.reducer.connection

import app.connect2.ConnectViewState
import app.connect2.effectiveConnectionState
import app.events2.DispatchBuildersKt.createThird
import app.layouts.DialogStrings
import app.vpn.state2.VpnState
import app.serverlist.ServerListScreen
import app.toast2.ToastScreen
import flow.state.Message2
import flow.state.Update
import flow.state.msgName
import flow.state.createUpdate

/**
 * Shows a toast while a connection is in progress, otherwise opens the
 * server list.
 */
internal object PrepareVpnOperation : Message2<ConnectViewState> {
  fun createOperation(c: ConnectViewState): Update<ConnectViewState> {
    // The state is returned unchanged, so this message only emits a command.
    return createUpdate(withCommand(
        c,
        if (c.effectiveConnectionState == VpnState.Connecting) {
        createThird(
          ToastScreen(DialogStrings.connectingMessage)
        ) } else {
        createThird(
          ServerListScreen("")
        ) }
      ))
  }

  override operator fun invoke(c: ConnectViewState) = createOperation(c)

  override fun toString(): String {
    return msgName(this)
  }
}
