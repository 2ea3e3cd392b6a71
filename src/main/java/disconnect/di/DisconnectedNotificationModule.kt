/*
 * Builds a Koin module by hand, creating each BeanDefinition, instance factory and index entry
 * directly instead of through the factory/single DSL. Every BeanDefinition written out here uses
 * the root scope qualifier. ServerManager is the only one marked Kind.Singleton, and the reset,
 * stop and config-version definitions each get that shared instance through scope.get. One
 * AnalyticsRequest definition is keyed by disconnectedQualifier, so callers must pass that
 * qualifier to reach it. The opt-in and suppression let the code reach Koin internals such as
 * indexPrimaryType, _createdAtStart and prepareForCreationAtStart.
 */
@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package disconnect.di

import adloader.Context2
import app.firebase.FidProvider as AnalyticsClient
import analytics.AnalyticsRequest
import app.firebase.TokenProvider as AnalyticsSource
import tracking.AnalyticsTracker
import analytics.analyticsRequest
import app.config.ConfigStore
import app.connect.flow.ConnectModeSourceFactory
import app.connect.flow.ConnectModeStateProvider
import app.content.ConfigVersionChecker
import app.country.detect.SessionFactory
import app.di.modules.ApiModule
import app.di16.CoreModule
import app.remoteconfig.VersionFetcher as ConfigFlow
import di.events.ObserverModule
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
import event.dispatch.createForClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Public so that callers can look up the qualified AnalyticsRequest below with the same qualifier.
 */
val disconnectedQualifier: StringQualifier = named("DisconnectedNotification")

/**
 * Each call builds a new Module holding the same definitions.
 */
fun createModule(): Module {
    // The false argument is createdAtStart, so this module does not ask for eager creation of its
    // singletons.
    return module(false, { val module = this
        // Every definition below is placed in the root scope, so no instance is tied to a narrower
        // scope's lifetime.
        val scopeRegistry = ScopeRegistry.Companion
        val factoryKind = Kind.Factory

        // Factory kind: each get returns a new ModeObserver built from whatever unqualified
        // definitions resolve for its three dependencies.
        val modeObserverFactory = FactoryInstanceFactory(
            BeanDefinition(scopeRegistry.rootScopeQualifier, ModeObserver::class, null, { _: ParametersHolder -> val scope = this
                ModeObserver(
                    scope.get(ConnectModeStateProvider::class, null, null) as ConnectModeStateProvider,
                    scope.get(ConnectModeSourceFactory::class, null, null) as ConnectModeSourceFactory,
                    scope.get(kotlinx.coroutines.CoroutineScope::class, null, null) as kotlinx.coroutines.CoroutineScope
                )
            }, factoryKind, emptyList())
        )
        // Registers the factory under ModeObserver's type key; without this, lookups by that type
        // would not find it.
        module.indexPrimaryType(modeObserverFactory)
        // Pairs the module with the factory, as the DSL would; no extra type bindings are added to
        // it.
        KoinDefinition(module, modeObserverFactory)

        // SingleInstanceFactory keeps the first instance it creates, and the lambda delegates to
        // ServerManager.getInstance().
        val serverManagerFactory = SingleInstanceFactory(
            BeanDefinition(scopeRegistry.rootScopeQualifier, ServerManager::class, null, { _: ParametersHolder ->
                ServerManager.getInstance()
            }, Kind.Singleton, emptyList())
        )
        module.indexPrimaryType(serverManagerFactory)
        // Singletons are prepared eagerly when the module is created at start
        if (module._createdAtStart) {
            // Because the module was created with false, this branch does not run here.
            module.prepareForCreationAtStart(serverManagerFactory)
        }
        KoinDefinition(module, serverManagerFactory)

        // Callers asking for ResetAction receive a ResetServiceAction wrapping the shared
        // ServerManager.
        val resetActionFactory = FactoryInstanceFactory(
            BeanDefinition(scopeRegistry.rootScopeQualifier, ResetAction::class, null, { _: ParametersHolder -> val scope = this
                ResetServiceAction(scope.get(ServerManager::class, null, null) as ServerManager)
            }, factoryKind, emptyList())
        )
        module.indexPrimaryType(resetActionFactory)
        KoinDefinition(module, resetActionFactory)

        // VoidAction resolves to StopServiceAction, also built around the single ServerManager
        // instance.
        val voidActionFactory = FactoryInstanceFactory(
            BeanDefinition(scopeRegistry.rootScopeQualifier, VoidAction::class, null, { _: ParametersHolder -> val scope = this
                StopServiceAction(scope.get(ServerManager::class, null, null) as ServerManager)
            }, factoryKind, emptyList())
        )
        module.indexPrimaryType(voidActionFactory)
        KoinDefinition(module, voidActionFactory)

        // LoadAction resolves to a new LoadDataAction with no dependencies.
        val loadActionFactory = FactoryInstanceFactory(
            BeanDefinition(scopeRegistry.rootScopeQualifier, LoadAction::class, null, { _: ParametersHolder ->
                LoadDataAction()
            }, factoryKind, emptyList())
        )
        module.indexPrimaryType(loadActionFactory)
        KoinDefinition(module, loadActionFactory)

        // ConfigFlow is an import alias, so this definition is keyed by the aliased type and
        // produces a ConfigVersionChecker.
        val configFlowFactory = FactoryInstanceFactory(
            BeanDefinition(scopeRegistry.rootScopeQualifier, ConfigFlow::class, null, { _: ParametersHolder -> val scope = this
                ConfigVersionChecker(scope.get(ServerManager::class, null, null) as ServerManager)
            }, factoryKind, emptyList())
        )
        module.indexPrimaryType(configFlowFactory)
        KoinDefinition(module, configFlowFactory)

        // VpnState resolves to a fresh EmptyVpnState on every lookup.
        val vpnStateFactory = FactoryInstanceFactory(
            BeanDefinition(scopeRegistry.rootScopeQualifier, VpnState::class, null, { _: ParametersHolder ->
                EmptyVpnState()
            }, factoryKind, emptyList())
        )
        module.indexPrimaryType(vpnStateFactory)
        KoinDefinition(module, vpnStateFactory)

        val localeLabelFactory = FactoryInstanceFactory(
            BeanDefinition(scopeRegistry.rootScopeQualifier, LocaleLabelProvider::class, null, { _: ParametersHolder ->
                LocaleLabelProvider()
            }, factoryKind, emptyList())
        )
        module.indexPrimaryType(localeLabelFactory)
        KoinDefinition(module, localeLabelFactory)

        // AnalyticsClient and AnalyticsSource are import aliases, so these lookups use the aliased
        // provider types as keys.
        val networkInfoFactory = FactoryInstanceFactory(
            BeanDefinition(scopeRegistry.rootScopeQualifier, NetworkInfoViewModel::class, null, { _: ParametersHolder -> val scope = this
                val sessionFactory = scope.get(SessionFactory::class, null, null) as SessionFactory
                val modeSourceFactory = scope.get(ConnectModeSourceFactory::class, null, null) as ConnectModeSourceFactory
                val analyticsClient = scope.get(AnalyticsClient::class, null, null) as AnalyticsClient
                val context = scope.get(Context2::class, null, null) as Context2
                val analyticsSource = scope.get(AnalyticsSource::class, null, null) as AnalyticsSource
                // The constructor's parameter order differs from the lookup order above, so each
                // value is passed by its local name.
                NetworkInfoViewModel(context, modeSourceFactory, analyticsSource, analyticsClient, sessionFactory)
            }, factoryKind, emptyList())
        )
        module.indexPrimaryType(networkInfoFactory)
        KoinDefinition(module, networkInfoFactory)

        // Registers a ConfigStore definition through ObserverModule, whose lambda calls
        // createForClass with IpInfoActivity's class.
        ObserverModule.declareDefinitionFor(module, ConfigStore::class) { _: Scope ->
            createForClass(kClass = IpInfoActivity::class)
        }

        val qualifier = disconnectedQualifier
        // This AnalyticsRequest is stored under disconnectedQualifier, so an unqualified get for
        // AnalyticsRequest does not reach it, and other qualified AnalyticsRequest definitions can
        // sit alongside it.
        val analyticsRequestFactory = FactoryInstanceFactory(
            BeanDefinition(scopeRegistry.rootScopeQualifier, AnalyticsRequest::class, qualifier, { _: ParametersHolder -> val scope = this
                // The request name is the same string used to build disconnectedQualifier.
                analyticsRequest("DisconnectedNotification", scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker)
            }, factoryKind, emptyList())
        )
        module.indexPrimaryType(analyticsRequestFactory)
        KoinDefinition(module, analyticsRequestFactory)

        // Koin loads the included CoreModule together with this one.
        module.includes(CoreModule.createModule())

        // ApiModule and LoggerModule receive this module itself rather than a separate one to
        // include.
        ApiModule.registerApi(module)
        LoggerModule.install(module)
    })
}
