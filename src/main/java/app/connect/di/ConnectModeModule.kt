package app.connect.di

import analytics.AnalyticsRequest
import analytics.analyticsRequest
import app.list.diff.ConnectModeViewModel
import app.loader.StateHolder
import app.vpn.command.ActionCmd
import app.vpn.command.AnalyticsRequestCmd
import app.vpn.command.AwaitVpnDataLoadCmd
import app.vpn.command.CommandDispatcher
import app.vpn.command.HandleVpnDisconnectionCmd
import app.vpn.command.LoadFlowCmd
import app.vpn.command.ObtainConnectionDataCmd
import app.vpn.command.ObserveVpnConnectionCmd
import app.vpn.command.ProbeCmd
import app.vpn.command.ProvidedFlowCmd
import app.vpn.command.ReportIllegalStateCmd
import app.vpn.command.StateFlowCmd
import app.vpn.command.UpdateCurrentConnectModeCmd
import app.vpn.command.VpnStatusCmd
import app.pelrira.PelriRaCache
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * This qualifier keeps the Connect AnalyticsRequest apart from other AnalyticsRequest definitions.
 */
val connectQualifier = named("Connect")

fun Module.connectModeModule() {
    // This is registered under connectQualifier so the request handler below can resolve exactly
    // this one.
    factory<AnalyticsRequest>(connectQualifier, PelriRaCache {
        analyticsRequest(
            key = "Connect",
            resources = get(),
        )
    })
    factory {
        // The declared type decides which definition get resolves for the await handler.
        val loader: StateHolder = get()
        // The requestHandler key must use connectQualifier, otherwise an unqualified
        // AnalyticsRequest is looked up. Since this is a factory, each ConnectModeViewModel gets a
        // new dispatcher and new handlers.
        val dispatcher = CommandDispatcher(awaitHandler = AwaitVpnDataLoadCmd.Handler(loader), statusHandler = VpnStatusCmd.Handler(flowProvider = get()), disconnectionHandler = HandleVpnDisconnectionCmd.Handler(logger = get(), repository = get()), requestHandler = AnalyticsRequestCmd.Handler(key = get(qualifier = connectQualifier)), stateHandler = StateFlowCmd.Handler(provider = get()), observeHandler = ObserveVpnConnectionCmd.Handler(flowProvider = get()), flowHandler = LoadFlowCmd.Handler(provider = get()), providedHandler = ProvidedFlowCmd.Handler(provider = get()), dataHandler = ObtainConnectionDataCmd.Handler(store = get(), logger = get()), probeHandler = ProbeCmd.Handler(useCase = get()), actionHandler = ActionCmd.Handler(action = get()), illegalHandler = ReportIllegalStateCmd.Handler(), modeHandler = UpdateCurrentConnectModeCmd.Handler(repository = get()))
        ConnectModeViewModel(dispatcher = dispatcher)
    }
}
