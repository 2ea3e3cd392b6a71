/*
 * Registers the Koin definitions behind the connect-mode screen. One BiasDefaults instance is
 * shared as the StateSource. The factories wrap auth tokens, ad refreshers, server selection and
 * connectivity in the small interfaces that the command handlers take. The last factory builds one
 * CommandDispatcher from all of those handlers and hands it to a ConnectModeViewModel. Every
 * definition except that single is a factory, so each lookup builds a fresh object.
 */
package app.connect.di

import analytics.AnalyticsRequest
import analytics.analyticsRequest
import app.list.diff.ConnectModeViewModel
import app.network.ConnectivityFlow
import app.network.NetworkStatusProvider
import app.loader.StateHolder
import app.vpn.command.ActionCmd
import app.vpn.command.AnalyticsCmd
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
import app.vpn.state.BiasDefaults
import app.vpn.state.StateSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

/**
 * This qualifier tells the connect screen's AnalyticsRequest apart from any unqualified one; the
 * registration and the lookup in the dispatcher wiring must both pass it.
 */
val connectQualifier = named("Connect")

fun Module.connectModeModule() {
    // One server-settings store: ServerManager and AllConnectService post to it, the screen reads it.
    single { BiasDefaults() } bind StateSource::class
    // The VPN service is started with the auth feature's token (device data and the purchase, if any).
    factory<storage.DataStore> {
        val auth = get<app.repository.AuthRepository>()
        // first() takes one token and then stops collecting; runCatching turns a failure there
        // into a failed Result instead of a thrown exception.
        object : storage.DataStore { override suspend fun fetchAuthToken() = runCatching { auth.tokens().first() } }
    }
    // Pressing connect preloads the legacy stack's connection ad.
    factory<admob.ProbeUseCase> {
        // The refresher is built once per factory call, so each ProbeUseCase instance gets its own
        // refresher.
        val refresher = admob.ConsentFullScreenRefresherFactory.create(
            admob.ConsentFullScreenRefresher.COMPANION, get(), app.ads8.AdsManager.getInstance(),
        )
        object : admob.ProbeUseCase { override suspend fun execute() { refresher.refresh() } }
    }
    // A confirmed disconnect preloads the legacy stack's disconnection ad.
    factory<admob.ActionUseCase> {
        // Each ActionUseCase instance likewise holds its own refresher, created when the factory
        // runs.
        val refresher = admob.ConsentRefresherFactory.create(admob.ConsentRefresher.COMPANION, get(), app.ads8.AdsManager.getInstance())
        object : admob.ActionUseCase { override suspend fun execute() { refresher.refresh() } }
    }
    // The server a connect uses: the VIP pick in VIP mode, else the regular one.
    factory<app.vpn.state.FlowSupplier> {
        val settings = get<StateSource>()
        app.vpn.state.FlowSupplier {
            // distinctUntilChanged suppresses emissions where a settings change leaves the chosen
            // server equal to the previous one, for example an unrelated field changing while VIP
            // mode stays off.
            settings.state.map { if (it.isUsingVipServer) it.vipServer else it.regularServer }.distinctUntilChanged()
        }
    }
    // The network check before connecting reads the shared ConnectivityFlow.
    factory<NetworkStatusProvider> {
        val connectivity: ConnectivityFlow = get()
        // The lambda reads connectivity.state on every call, so each check sees the current value
        // rather than one captured at creation.
        NetworkStatusProvider { connectivity.state }
    }
    // The lambda's parameters are untyped, so it casts its first argument to Scope to resolve the
    // tracker; the outer cast to Koin's definition type is unchecked, hence the suppression.
    @Suppress("UNCHECKED_CAST")
    factory<AnalyticsRequest>(connectQualifier, PelriRaCache { scope: Any?, _: Any? ->
        analyticsRequest(
            screenName = "Connect",
            tracker = (scope as Scope).get(),
        )
    } as Scope.(ParametersHolder) -> AnalyticsRequest)
    factory {
        // The StateHolder is resolved once and passed to the await-load handler.
        val loader: StateHolder = get()
        // Every other handler argument is resolved by type. Only the analytics handler needs the
        // connect qualifier, and the illegal-state handler takes no dependencies.
        val dispatcher = CommandDispatcher(awaitVpnDataLoadHandler = AwaitVpnDataLoadCmd.AwaitVpnDataLoadHandler(loader), vpnStatusHandler = VpnStatusCmd.VpnStatusHandler(source = get()), disconnectHandler = HandleVpnDisconnectionCmd.HandleVpnDisconnectionHandler(repository = get(), clock = get()), analyticsHandler = AnalyticsCmd.AnalyticsCmdHandler(request = get(qualifier = connectQualifier)), stateFlowHandler = StateFlowCmd.StateFlowHandler(stateHolder = get()), observeVpnConnectionHandler = ObserveVpnConnectionCmd.ObserveVpnConnectionHandler(provider = get()), loadFlowHandler = LoadFlowCmd.LoadFlowHandler(source = get()), providedFlowHandler = ProvidedFlowCmd.ProvidedFlowHandler(flowProvider = get()), obtainConnectionDataHandler = ObtainConnectionDataCmd.ObtainConnectionDataHandler(store = get(), provider = get()), probeHandler = ProbeCmd.ProbeHandler(useCase = get()), actionHandler = ActionCmd.ActionHandler(action = get()), reportIllegalStateHandler = ReportIllegalStateCmd.ReportIllegalStateHandler(), updateCurrentConnectModeHandler = UpdateCurrentConnectModeCmd.UpdateCurrentConnectModeHandler(repository = get()))
        // The view model receives the dispatcher built in this call, so no two view models share
        // handlers.
        ConnectModeViewModel(dispatcher)
    }
}
