package provider

import app.state.source.StateSource
import flow.FlowProvider
import flow.FlowProviders

/**
 * Kotlin form of [FlowProviders.create]: each call wraps [dataSource] in a new provider.
 */
fun FlowProvider.FlowProviderFactory.create(dataSource: StateSource): FlowProvider =
    FlowProviders.create(this, dataSource)
