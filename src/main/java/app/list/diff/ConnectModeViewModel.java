/*
 * State view model for the connect screen that starts from a default ConnectViewState and, on
 * construction, sends the VPN message handlers into its own state loop.
 */
package app.list.diff;

import app.connect2.ConnectViewState;

import app.reducer.connection.VpnMessages;

import app.viewmodel2.StateViewModel;

import app.vpn.command.CommandDispatcher;

import flow.state.StateFunctions;

public final class ConnectModeViewModel extends StateViewModel<ConnectViewState> {
   public ConnectModeViewModel(CommandDispatcher dispatcher) {
      super(new ConnectViewState(), dispatcher, null, 4, null);
      StateFunctions.send(this, VpnMessages.getHandlers());
   }
}
