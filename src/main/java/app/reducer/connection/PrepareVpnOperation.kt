package app.reducer.connection

import app.connect2.ConnectViewState
import app.connect.connectionState
import app.events.createThird
import app.layouts.DialogStrings
import app.network.NetworkState
import app.serverlist.ServerListScreen
import app.toast2.ToastScreen
import flow.state.Message
import flow.state.Update
import flow.state.msgName
import flow.state.updateWithCommand

/**
 * Shows a toast while a connection is in progress, otherwise opens the
 * server list.
 */
internal object PrepareVpnOperation : Message {
  fun createOperation(c: ConnectViewState): Update {
    // While connecting, only a toast is shown and no navigation happens. Any other connection
    // state opens the server list instead.
    return withCommand(
        c,
        if (c.connectionState() == NetworkState.Connecting) {
        createThird(
          ToastScreen(DialogStrings.connectingMessage)
        ) } else {
        createThird(
          ServerListScreen("")
        ) }
      ).updateWithCommand()
  }

  override operator fun invoke(c: ConnectViewState) = createOperation(c)

  override fun toString(): String {
    return msgName()
  }
}
