/*
 * Builds the Koin module that binds the app's storage, sync, VPN-config and state-routing
 * interfaces to concrete classes. Every binding except Dispatcher is a factory, so each get builds
 * a new object along with new copies of its factory dependencies. Resolving a StateRouter
 * therefore builds fresh Source, Provider, Handler2, Mapper and Writer2 graphs. Callers must pass
 * an AdSession as the first definition parameter, and that one session goes to both the playback
 * and the error state factories. Json, Context, Clock, Reducer, CoroutineScope and
 * ConnectionStateProvider are only requested here, so another loaded module must bind them or
 * resolution fails.
 */
package app.di14

import android.content.Context
import kotlinx.serialization.json.Json
import app.data.Database
import app.data.Network2
import app.data.Preferences
import app.data.Settings2
import app.data.Storage
import app.di8.cacheDirProvider
import app.inject.DefinitionWrapper
import vpn.VpnSession as AdSession
import app.state5.ErrorState
import app.state5.IdleState
import app.state5.ObservedState
import app.state5.PlaybackState
import app.state5.StateRouter
import app.sync.Converter
import app.sync.ApiClientLoader
import app.sync.DataFetcher
import app.sync.Handler2
import app.sync.Mapper
import app.sync.PreferencesConverter
import app.sync.VpnConfigProvider as Provider
import app.sync.Reader
import app.sync.RetryingFlow
import app.sync.ReachabilitySource as Source
import app.sync.SyncPipeline
import app.sync.SyncRunner
import app.sync.Writer2
import app.system.Clock
import app.system.ConnectionStateProvider
import app.vpnconfig.FreePortProvider
import app.vpnconfig.VpnConfigWriter
import app.vpnconfig.VpnController
import app.vpnconfig.VpnKeyStore
import app.vpnconfig.VpnManager
import app.dispatch.Dispatcher
import app.dispatch.RepositoryDispatcher
import app.dispatch2.ConnectModeRepository
import app.dispatch2.ReducerConnectModeRepository
import app.vpn.status.Logger2 as VpnConnectedStatus
import app.vpn.status.VpnConnectedFlow
import kotlinx.coroutines.CoroutineScope
import reducers.Reducer
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.sync.AllowedAppsLoader as ApiClient
import app.network.NetworkCheck as Cipher2

/**
 * Module definitions for DI bindings.
 */
object ModuleDefinitions {

    /**
     * App-level module with core bindings; [keyProviderFactory] builds the key provider for [Storage].
     */
    @JvmStatic
    fun createAppModule(
        keyProviderFactory: (Scope) -> (suspend () -> String)
    ): Module = module {
        factory<Preferences>(definition = DefinitionWrapper {
            FreePortProvider()
        })
        // Database and Network2 are requested by SyncPipeline, Reader and RetryingFlow, and
        // Network2 also by DataFetcher; being factories, each request gets its own new instance
        // rather than a shared one.
        factory<Database>(definition = DefinitionWrapper {
            VpnController()
        })
        factory<Network2>(definition = DefinitionWrapper {
            VpnManager()
        })
        factory<Storage>(definition = DefinitionWrapper {
            // keyProviderFactory is called with the resolving scope on every Storage creation, and
            // the cache directory is read at that moment. Both SyncRunner and SyncPipeline request
            // Storage, so each of them repeats this work.
            val keyProvider = keyProviderFactory(this)
            val cachePath = cacheDirProvider().invoke()
            VpnKeyStore(cachePath, keyProvider)
        })
        factory<Settings2>(definition = DefinitionWrapper {
            // Json and Context come from the container rather than being built here.
            VpnConfigWriter(
                get<Json>(),
                get<Context>()
            )
        })
        factory<Mapper> {
            SyncRunner(
                get<Storage>()
            )
        }
        factory<Converter> {
            PreferencesConverter(
                get<Preferences>()
            )
        }
        factory<Handler2> {
            // The Database and Network2 passed here are separate objects from those inside the
            // Source it also receives, since all three are factories.
            SyncPipeline(
                get<Storage>(),
                get<Settings2>(),
                get<Converter>(),
                get<Source>(),
                get<Database>(),
                get<Network2>()
            )
        }
        factory<Writer2> {
            Reader(
                get<Database>(),
                get<Network2>()
            )
        }
        // The allowed-apps loader DataFetcher reads, over the ApiClient the core module binds.
        factory<ApiClient> {
            // The fully qualified unnamed.ApiClient is needed here because ApiClient in this file
            // names AllowedAppsLoader; without the qualifier this definition would request its own
            // type.
            ApiClientLoader(get<unnamed.ApiClient>())
        }
        factory<Provider> {
            // DataFetcher gets a new ApiClientLoader on every creation, and that loader resolves
            // unnamed.ApiClient again.
            DataFetcher(
                get<ApiClient>(),
                get<Cipher2>(),
                get<Network2>()
            )
        }
        factory<Source> {
            RetryingFlow(
                get<Database>(),
                get<Network2>()
            )
        }
        // The connect-mode store writes: ServerManager dispatches outside coroutines, so each
        // message is saved in the app scope.
        factory<ConnectModeRepository> {
            ReducerConnectModeRepository(get<Reducer>())
        }
        // The dispatcher is created once on first request and then reused, so the
        // ConnectModeRepository and CoroutineScope it receives are resolved only that once, unlike
        // the repository factory itself.
        single<Dispatcher> {
            RepositoryDispatcher(get<ConnectModeRepository>(), get<CoroutineScope>())
        }
        // "VPN connected", read from the VPN state.
        factory<VpnConnectedStatus> {
            // ConnectionStateProvider is also the store that ObservedStateFactory receives inside
            // StateRouter.
            VpnConnectedFlow(get<ConnectionStateProvider>())
        }
        // The ad session is passed in as the first definition parameter
        factory<StateRouter> { (adSession: AdSession) ->
            StateRouter(
                idleFactory = IdleState.IdleFlowFactory(
                    flowSource = get<Source>()
                ),
                observedFactory = ObservedState.ObservedStateFactory(
                    store = get<ConnectionStateProvider>()
                ),
                playbackFactory = PlaybackState.PlaybackStateFactory(
                    playerSource = get<Provider>(),
                    clock = get<Handler2>(),
                    store = get<Clock>(),
                    seeker = adSession
                ),
                errorFactory = ErrorState.ErrorStateFactory(
                    source = get<Mapper>(),
                    logger = get<Writer2>(),
                    store = get<Clock>(),
                    seeker = adSession
                )
            )
        }
    }
}
