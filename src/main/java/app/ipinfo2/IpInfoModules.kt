/*
 * Builds a Koin module for the IP-info feature: persisted storage for a cached IpInfo entry, a
 * qualified StateStore, three IpFetcher implementations and the factories built on them.
 * Resolution flows upward: Repository pulls the qualified StateStore, a ClientProvider and the
 * fetchers, and TaskRunner then pulls that Repository. The caller passes getIpSource, which is
 * turned into IpInfoSuFetcher's token supplier for each scope.
 */
package app.ipinfo2

import app.results.AdResultCollector
import app.cache.CacheEntry
import app.cache2.SerializedStore
import app.factories.ScreenFactory
import app.factories.SessionFactory
import app.factories.TaskRunner
import sa.IpApiFetcher
import sa.IpFetcher
import sa.IpInfoFetcher
import sa.IpInfoSuFetcher
import app.provider.ClientProvider
import app.repository.Repository
import app.singleton2.IpInfo
import app.singleton2.IpInfoStoreKey as SharedNoop
import app.state4.StateStore
import app.storage.storage
import app.time.PurchaseTime
import app.pelrira.PelriRaCache
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import app.ipinfo.viewmodel.IpInfoViewModel
import repository2.create

/**
 * The StateStore registration and the Repository lookup must use this same qualifier, or Koin
 * cannot match the two definitions.
 */
val ipInfoQualifier = named("base:device:info:ip")

private fun Module.installDeviceInfo() {
    storage(
        SharedNoop,
        { CacheEntry.create(IpInfo("", ""), PurchaseTime.initial()) },
        { scope -> SerializedStore(scope.get(), CacheEntry.serializer(IpInfo.serializer())) },
        "ip-info.data",
    )

    // As a factory, each lookup builds a new StateStore over the same SharedNoop storage key.
    factory(ipInfoQualifier) { StateStore.create(SharedNoop, get()) }
}

private fun Module.installNetworkProviders(getIpSource: (Scope) -> (suspend () -> String)) {
    factory { IpApiFetcher(get()) }
    factory { IpInfoFetcher(get()) }
    factory {
        // getIpSource is called with the resolving Scope each time, so the token supplier can draw
        // on other definitions in that scope.
        IpInfoSuFetcher(
            client = get(),
            tokenProvider = getIpSource(this),
        )
    }
}

fun createIpInfoModule(getIpSource: (Scope) -> (suspend () -> String)): Module = module {
    installDeviceInfo()
    installNetworkProviders(getIpSource)

    // The IP-info screen's state (IpInfoActivity).
    viewModel { IpInfoViewModel() }

    factory<Repository>(
        definition = PelriRaCache { scope, _ ->

            val clientProvider = scope.get<ClientProvider>()
            val stateStore = scope.get<StateStore>(ipInfoQualifier)

            // The fetchers are handed to Repository.create in this order.
            val fetchers = listOf<IpFetcher>(
                scope.get<IpInfoFetcher>(),
                scope.get<IpApiFetcher>(),
                scope.get<IpInfoSuFetcher>(),
            )

            Repository.create(clientProvider, stateStore, fetchers)
        },
    )

    factory<SessionFactory>(
        definition = PelriRaCache { scope, _ -> SessionFactory.create(scope.get()) },
    )

    factory<TaskRunner>(
        definition = PelriRaCache { scope, _ ->
            val clientProvider = scope.get<ClientProvider>()
            val repository = scope.get<Repository>()
            val adResultCollector = scope.get<AdResultCollector>()

            TaskRunner.create(clientProvider, repository, adResultCollector)
        },
    )

    factory<ScreenFactory>(
        definition = PelriRaCache { scope, _ ->
            ScreenFactory.create(scope.get(), scope.get())
        },
    )
}
