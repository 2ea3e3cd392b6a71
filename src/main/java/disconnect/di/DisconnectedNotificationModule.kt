package disconnect.di

import adloader.Context2
import app.analytics.AnalyticsClient
import app.analytics.AnalyticsRequest
import app.analytics.AnalyticsSource
import app.analytics.AnalyticsTracker
import app.analytics.createRequest
import app.config.ConfigStore
import app.connect.flow.ConnectModeSourceFactory
import app.connect.flow.ConnectModeStateProvider
import app.content.ConfigVersionChecker
import app.country.detect.SessionFactory
import app.di.modules.ApiModule
import app.di16.CoreModule
import app.flow2.ConfigFlow
import app.inject.declare
import app.loader.LoadAction
import app.loader.LoadDataAction
import app.loader.ResetAction
import app.loader.ResetServiceAction
import app.loader.StopServiceAction
import app.loader.VoidAction
import app.locale2.LocaleLabelProvider
import app.logcat.NetworkInfoViewModel
import app.logging.LoggerModule
import app.server.ModeObserver
import app.server.ServerManager
import app.vpn.state.EmptyVpnState
import app.vpn.state.VpnState
import com.free.allconnect.location.IpInfoActivity
import event.dispatch.EventFlows

/**
 * Tags the AnalyticsRequest binding below, so resolving that request needs this qualifier.
 */
val disconnectedQualifier: bx.c_2 = bx.b_2.c("DisconnectedNotification")

fun createModule(): zw.a_2 {
    return ex.b_2.b(false, { module: zw.a_2 ->
        val scopeRegistry = cx.c_2.e
        val factoryKind = vw.d_2.Factory

        // Every binding in this module uses factoryKind except ServerManager, which is registered
        // as Singleton.
        val modeObserverFactory = xw.a_2(
            vw.a_2(scopeRegistry.a(), ModeObserver::class, null, { scope: dx.a_2, _: ax.a_2 ->
                ModeObserver(
                    scope.f(ConnectModeStateProvider::class, null, null) as ConnectModeStateProvider,
                    scope.f(ConnectModeSourceFactory::class, null, null) as ConnectModeSourceFactory,
                    scope.f(kotlinx.coroutines.o0_2::class, null, null) as kotlinx.coroutines.o0_2
                )
            }, factoryKind, emptyList())
        )
        module.g(modeObserverFactory)
        vw.e_2(module, modeObserverFactory)

        // ServerManager comes from getInstance() rather than a constructor, so it never takes
        // dependencies from the scope.
        val serverManagerFactory = xw.d_2(
            vw.a_2(scopeRegistry.a(), ServerManager::class, null, { _: dx.a_2, _: ax.a_2 ->
                ServerManager.getInstance()
            }, vw.d_2.Singleton, emptyList())
        )
        module.g(serverManagerFactory)
        // Singletons are prepared eagerly when the module is created at start
        if (module.e()) {
            module.h(serverManagerFactory)
        }
        vw.e_2(module, serverManagerFactory)

        // ResetAction and VoidAction both resolve ServerManager, so they depend on the
        // ServerManager binding above.
        val resetActionFactory = xw.a_2(
            vw.a_2(scopeRegistry.a(), ResetAction::class, null, { scope: dx.a_2, _: ax.a_2 ->
                ResetServiceAction(scope.f(ServerManager::class, null, null) as ServerManager)
            }, factoryKind, emptyList())
        )
        module.g(resetActionFactory)
        vw.e_2(module, resetActionFactory)

        val voidActionFactory = xw.a_2(
            vw.a_2(scopeRegistry.a(), VoidAction::class, null, { scope: dx.a_2, _: ax.a_2 ->
                StopServiceAction(scope.f(ServerManager::class, null, null) as ServerManager)
            }, factoryKind, emptyList())
        )
        module.g(voidActionFactory)
        vw.e_2(module, voidActionFactory)

        val loadActionFactory = xw.a_2(
            vw.a_2(scopeRegistry.a(), LoadAction::class, null, { _: dx.a_2, _: ax.a_2 ->
                LoadDataAction()
            }, factoryKind, emptyList())
        )
        module.g(loadActionFactory)
        vw.e_2(module, loadActionFactory)

        // ConfigFlow is implemented by ConfigVersionChecker, built from the same ServerManager
        // binding.
        val configFlowFactory = xw.a_2(
            vw.a_2(scopeRegistry.a(), ConfigFlow::class, null, { scope: dx.a_2, _: ax.a_2 ->
                ConfigVersionChecker(scope.f(ServerManager::class, null, null) as ServerManager)
            }, factoryKind, emptyList())
        )
        module.g(configFlowFactory)
        vw.e_2(module, configFlowFactory)

        // VpnState resolves to EmptyVpnState and takes nothing from the scope.
        val vpnStateFactory = xw.a_2(
            vw.a_2(scopeRegistry.a(), VpnState::class, null, { _: dx.a_2, _: ax.a_2 ->
                EmptyVpnState()
            }, factoryKind, emptyList())
        )
        module.g(vpnStateFactory)
        vw.e_2(module, vpnStateFactory)

        val localeLabelFactory = xw.a_2(
            vw.a_2(scopeRegistry.a(), LocaleLabelProvider::class, null, { _: dx.a_2, _: ax.a_2 ->
                LocaleLabelProvider()
            }, factoryKind, emptyList())
        )
        module.g(localeLabelFactory)
        vw.e_2(module, localeLabelFactory)

        val networkInfoFactory = xw.a_2(
            vw.a_2(scopeRegistry.a(), NetworkInfoViewModel::class, null, { scope: dx.a_2, _: ax.a_2 ->
                val sessionFactory = scope.f(SessionFactory::class, null, null) as SessionFactory
                val modeSourceFactory = scope.f(ConnectModeSourceFactory::class, null, null) as ConnectModeSourceFactory
                val analyticsClient = scope.f(AnalyticsClient::class, null, null) as AnalyticsClient
                val context = scope.f(Context2::class, null, null) as Context2
                val analyticsSource = scope.f(AnalyticsSource::class, null, null) as AnalyticsSource
                // The constructor takes analyticsSource before analyticsClient, unlike the lookup
                // order above; keep this argument order.
                NetworkInfoViewModel(sessionFactory, modeSourceFactory, analyticsSource, analyticsClient, context)
            }, factoryKind, emptyList())
        )
        module.g(networkInfoFactory)
        vw.e_2(module, networkInfoFactory)

        // This binding ignores the scope and builds its value from EventFlows for IpInfoActivity.
        module.declare(ConfigStore::class) { _: dx.a_2 ->
            EventFlows.createForClass(clazz = IpInfoActivity::class)
        }

        val qualifier = disconnectedQualifier
        // The event name repeats the qualifier's name; change both together to keep them matching.
        val analyticsRequestFactory = xw.a_2(
            vw.a_2(scopeRegistry.a(), AnalyticsRequest::class, qualifier, { scope: dx.a_2, _: ax.a_2 ->
                createRequest("DisconnectedNotification", scope.f(AnalyticsTracker::class, null, null) as AnalyticsTracker)
            }, factoryKind, emptyList())
        )
        module.g(analyticsRequestFactory)
        vw.e_2(module, analyticsRequestFactory)

        // Bindings from CoreModule, ApiModule and LoggerModule are added to this same module.
        module.f(CoreModule.createModule())

        ApiModule.registerApi(module)
        LoggerModule.install(module)
    }, 1, null)
}
