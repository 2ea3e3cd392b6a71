/*
 * Combines four vpn commands into one Message2, built once when the class loads and shared by each
 * caller.
 */
package app.reducer.connection;

import app.vpn.command.AppCommand2;
import app.vpn.command.LoadFlowCmd;
import app.vpn.command.ObserveVpnConnectionCmd;
import app.vpn.command.ProvidedFlowCmd;
import app.vpn.command.StateFlowCmd;
import flow.state.Message2;
import flow.state.Msgs;
import kotlin.collections.CollectionsKt;

public abstract class VpnMessages {
    /**
     * List order is kept as given to Msgs.combine.
     */
    private static final flow.state.Message2 handlers = Msgs.combine(CollectionsKt.listOf(new AppCommand2[]{StateFlowCmd.INSTANCE, ObserveVpnConnectionCmd.INSTANCE, LoadFlowCmd.INSTANCE, ProvidedFlowCmd.INSTANCE}));

    public static final Message2 getHandlers() {
        return handlers;
    }
}
