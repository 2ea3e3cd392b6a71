/*
 * Reducer step for a connect view state that branches on whether the VPN is disabled.
 */
package app.reducer.connection;

import app.connect2.ConnectState;
import app.connect2.ConnectViewState;
import app.events2.DispatchBuildersKt;
import app.vpn.command.VpnStatusCmd;
import app.vpn.DisconnectVpnService;
import app.vpn.state2.VpnState;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

public final class ConnectHandler implements Message2 {
    public static final ConnectHandler INSTANCE = new ConnectHandler();

    private ConnectHandler() {
    }

    public Update handle(ConnectViewState connectViewState) {
        Update dVar;

        // Disabled gives a copy holding Stopped, returned with VpnStatusCmd as a side command. Any
        // other state gives a copy holding Suspended, with a DisconnectVpnService dispatch
        // attached to the state and no side command.
        if ((connectViewState.getConnectionState() instanceof VpnState.Disabled)) {
            ConnectState.Active.Stopped stopped = ConnectState.Active.Stopped.instance;
            ConnectViewState newState = ConnectViewState.copy(connectViewState, null, null, null, null, stopped, 0, null, 111, null);
            dVar = Msgs.createSingleUpdate(newState, VpnStatusCmd.INSTANCE);
        } else {
            ConnectState.Paused.Suspended suspended = ConnectState.Paused.Suspended.instance;
            ConnectViewState newState = ConnectViewState.copy(connectViewState, null, null, null, null, suspended, 0, null, 111, null);
            ConnectViewState command = ReducerUtils.withCommand(newState, DispatchBuildersKt.createThird(new DisconnectVpnService()));

            dVar = Msgs.createUpdate(command);
        }
        return dVar;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a ConnectViewState, or the cast throws.
        return handle((ConnectViewState) o);
    }

    @Override
    public String toString() {
        return Msgs.msgName(this);
    }
}
