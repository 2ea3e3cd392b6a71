/*
 * Registers Koin factories that chain a ConfigurationMonitor, built from the Android context and a
 * CoroutineScope, into a FlowProvider state source and then into a TraceUseCase.
 */
package app.dynamiccontent.di

import app.pelrira.PelriRaCache
import app.config2.ConfigurationMonitor
import app.flow.provider.FlowProvider
import app.state.createStateSource
import app.trace.TraceUseCase
import app.trace.create
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

fun dynamicContentModule(): Module = module {
    // Needs a CoroutineScope definition in the Koin graph, or resolution fails.
    factory { ConfigurationMonitor(androidContext(), get<CoroutineScope>()) }
    // The provider definition goes through PelriRaCache instead of being passed directly.
    factory<FlowProvider>(definition = PelriRaCache { FlowProvider.createStateSource(get<ConfigurationMonitor>()) })
    // Resolves FlowProvider through the wrapped definition.
    factory { TraceUseCase.create(get<FlowProvider>()) }
}
