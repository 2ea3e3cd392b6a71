/*
 * Declares the Koin bindings for store access, remote config loading and session state. Every
 * binding except RemoteConfigRepository is a factory, so each injection builds a new object.
 * Constructor arguments are resolved from the container with get(), or with getAll() where every
 * registered instance of the parameter type is wanted.
 */
package app.di17

import app.data3.StateFlowRepository
import app.inject.WrappedDefinition
import app.remoteconfig.ConfigFlowProvider
import app.remoteconfig.FlowObserver
import app.remoteconfig.FlowProviderAdapter
import app.remoteconfig.RemoteConfigFlows
import app.remoteconfig.SourceHolder
import app.remoteconfig.SourceService
import app.remoteconfig.SuspendExecutor
import app.remoteconfig.SuspendExecutorAdapter
import app.remoteconfig.SuspendPerformer
import app.remoteconfig.SuspendPerformerAdapter
import app.session2.Session
import app.store.StoreAdapter
import app.store.StoreSource
import app.timeouts.RemoteConfigRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import remoteconfig.RemoteConfigLoader

fun appModule(): Module = module {
    factory<StoreAdapter> {
        StoreAdapter(get())
    }
    factory<StoreSource> {
        StoreSource(get())
    }
    factory<RemoteConfigLoader> {
        // getAll() supplies every definition registered for the first parameter's type, which may
        // be an empty list.
        RemoteConfigLoader(getAll(), get())
    }
    // Declared as single, so one repository instance is shared by all consumers in this Koin
    // context.
    single<RemoteConfigRepository> {
        RemoteConfigRepository(get(), getAll(), get(), get(), get())
    }
    // Requests for Session resolve to a StateFlowRepository, created through WrappedDefinition
    // rather than a plain lambda.
    factory<Session>(definition = WrappedDefinition {
        StateFlowRepository(get())
    })
    factory<ConfigFlowProvider>(definition = WrappedDefinition {
        FlowProviderAdapter(get())
    })
    factory<SuspendExecutor>(definition = WrappedDefinition {
        SuspendExecutorAdapter(get())
    })
    factory<SourceService>(definition = WrappedDefinition {
        SourceHolder(get())
    })
    factory<SuspendPerformer>(definition = WrappedDefinition {
        SuspendPerformerAdapter(get())
    })
    // Unlike the bindings above, this factory uses a plain definition lambda.
    factory<FlowObserver> { RemoteConfigFlows(get()) }
}
