/*
 * Reducer step for a requested connect mode. Three cases leave the state unchanged with no
 * command: the state is not idle, or the mode is already current. Otherwise a state that is not
 * connected issues UpdateCurrentConnectModeCmd at once. A connected state instead stores the
 * requested mode as NewConnectMode and attaches a ReconnectConfirmation dispatch, so the switch
 * waits for confirmation.
 */
package app.reducer.connection;

import app.connect2.ConnectViewState;
import app.connect2.ConnectViewStateKt;
import app.connect2.NewConnectMode;
import app.connectmode.ConnectMode;
import confirmation.ReconnectConfirmation;
import app.events2.DispatchBuildersKt;
import app.vpn.command.UpdateCurrentConnectModeCmd;
import app.vpn.state2.VpnState;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

public final class ConnectModeUpdateHandler implements Message2 {
    private final ConnectMode connectMode;

    public ConnectModeUpdateHandler(ConnectMode connectMode2) {
        this.connectMode = connectMode2;
    }

    public Update handle(ConnectViewState connectViewState) {
        Update dVar;

        // Checked first, so a non-idle state ignores the request even when the mode differs.
        if (!ConnectViewStateKt.isIdle(connectViewState)) {
            dVar = Msgs.createUpdate(connectViewState);
        } else if (connectViewState.getConnectModeState().getCurrentMode() == this.connectMode) {
            dVar = Msgs.createUpdate(connectViewState);
        } else {
            if (!(connectViewState.getConnectionState() instanceof VpnState.Connected)) {
                dVar = Msgs.createSingleUpdate(connectViewState, new UpdateCurrentConnectModeCmd(this.connectMode));
            } else {
                // A live connection has to be confirmed before switching the mode
                ConnectViewState newState = ConnectViewState.copy(connectViewState, null, null, null, null, new NewConnectMode(this.connectMode), 0, null, 111, null);
                ConnectViewState commands = ReducerUtils.withCommand(newState, DispatchBuildersKt.createThird(ReconnectConfirmation.INSTANCE));
                dVar = Msgs.createUpdate(commands);
            }
        }
        return dVar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectModeUpdateHandler)) {
            return false;
        }
        ConnectModeUpdateHandler other = (ConnectModeUpdateHandler) o;
        // Two handlers are equal when they carry the same mode reference, which keeps equals
        // consistent with hashCode.
        return connectMode == other.connectMode;
    }

    @Override
    public int hashCode() {
        return connectMode.hashCode();
    }

    @Override
    public Object invoke(Object o) {
        return handle((ConnectViewState) o);
    }

    @Override
    public String toString() {
        return "OnCurrentConnectModeUpdateRequestedMsg(connectMode=" + connectMode + ")";
    }
}
