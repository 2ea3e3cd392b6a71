/*
 * Declares a Koin module for connect mode that registers a persisted store under
 * ConnectModeStoreKey with an AUTO default, and binds the flow provider, state provider and source
 * factory as factories.
 */
package app.di16

import app.cache2.SerializedStore
import app.config5.ScopeKey
import app.connect.flow.ConnectModeFlowProvider
import app.connect.flow.ConnectModeSourceFactory
import app.connect.flow.ConnectModeStateProvider
import app.connectmode.ConnectMode
import app.connectmode.ConnectModeStoreKey
import app.connectmode.ConnectModeStoreState
import app.di9.serviceFactory
import app.pelrira.PelriRaCache
import org.koin.core.module.Module
import org.koin.dsl.module

fun featureModule(): Module = module {
    // Brings in the ScopeKey factory that the store's default value resolves through
    // get<ScopeKey>().
    includes(coreModule())
    // Persisted connect-mode state: default value and serialized store
    serviceFactory(
        ConnectModeStoreKey,
        { ConnectModeStoreState(ConnectMode.AUTO, get<ScopeKey>()()) },
        { SerializedStore(get(), ConnectModeStoreState.serializer()) },
        "connect-mode.data",
    )

    // Both providers are wrapped in PelriRaCache.
    factory<ConnectModeFlowProvider>(definition = PelriRaCache {
        ConnectModeFlowProvider.create(get(), get())
    })
    factory<ConnectModeStateProvider>(definition = PelriRaCache {
        ConnectModeStateProvider.create(get(), get(), get())
    })
    // This factory has no PelriRaCache wrapper, so each injection calls create again.
    factory<ConnectModeSourceFactory> {
        ConnectModeSourceFactory.create(get(), get())
    }
}
