/*
 * Routes each domain command to the handler built for its type and returns that handler's flow of
 * resulting actions. Data-class commands are matched with is checks, while data-object commands
 * are matched by equality, since each has a single instance. The class also implements the
 * function type, so it can be passed wherever a command-to-flow function is expected.
 */
package app.vpn.command

import flow.state.Action
import flow.state.FlowProvider
import kotlinx.coroutines.flow.Flow

/**
 * Centralized command dispatcher for domain commands.
 */
class CommandDispatcher(
    private val placeholderHandler: AppCommand.PlaceholderHandler = AppCommand.PlaceholderHandler,
    private val awaitVpnDataLoadHandler: AwaitVpnDataLoadCmd.AwaitVpnDataLoadHandler,
    private val vpnStatusHandler: VpnStatusCmd.VpnStatusHandler,
    private val disconnectHandler: HandleVpnDisconnectionCmd.HandleVpnDisconnectionHandler,
    private val analyticsHandler: AnalyticsCmd.AnalyticsCmdHandler,
    private val stateFlowHandler: StateFlowCmd.StateFlowHandler,
    private val observeVpnConnectionHandler: ObserveVpnConnectionCmd.ObserveVpnConnectionHandler,
    private val loadFlowHandler: LoadFlowCmd.LoadFlowHandler,
    private val providedFlowHandler: ProvidedFlowCmd.ProvidedFlowHandler,
    private val obtainConnectionDataHandler: ObtainConnectionDataCmd.ObtainConnectionDataHandler,
    private val probeHandler: ProbeCmd.ProbeHandler,
    private val actionHandler: ActionCmd.ActionHandler,
    private val reportIllegalStateHandler: ReportIllegalStateCmd.ReportIllegalStateHandler,
    private val updateCurrentConnectModeHandler: UpdateCurrentConnectModeCmd.UpdateCurrentConnectModeHandler
) : (AppCommand2) -> Flow<Action2> {

    /**
     * With no else branch, the when must cover every AppCommand2 type, so a new command needs its
     * own branch here. The cast to FlowProvider<Action> lets one createFlow call serve every
     * handler, and the shown handlers cast the command back to their own type.
     */
    @Suppress("UNCHECKED_CAST")
    fun dispatch(cmd: AppCommand2): Flow<Action2> = (when (cmd) {
        is AwaitVpnDataLoadCmd -> awaitVpnDataLoadHandler
        VpnStatusCmd -> vpnStatusHandler
        is HandleVpnDisconnectionCmd -> disconnectHandler
        is AnalyticsCmd -> analyticsHandler
        ObserveVpnConnectionCmd -> observeVpnConnectionHandler
        StateFlowCmd -> stateFlowHandler
        LoadFlowCmd -> loadFlowHandler
        ProvidedFlowCmd -> providedFlowHandler
        is ObtainConnectionDataCmd -> obtainConnectionDataHandler
        ProbeCmd -> probeHandler
        ActionCmd -> actionHandler
        is ReportIllegalStateCmd -> reportIllegalStateHandler
        is UpdateCurrentConnectModeCmd -> updateCurrentConnectModeHandler
    } as FlowProvider<Action>).createFlow(cmd) as Flow<Action2>

    override fun invoke(p1: AppCommand2): Flow<Action2> = dispatch(p1)
}
