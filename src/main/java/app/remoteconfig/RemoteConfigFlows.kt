/*
 * Maps the provider's flow of config maps to the value stored under one config's id.
 */
package app.remoteconfig

import feature.config.AdResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map

internal class RemoteConfigFlows(private val factory: FlowProvider) : FlowObserver {
    @Suppress("UNCHECKED_CAST")
    override fun observe(config: AdResult) = (factory() as Flow<Map<String, Any>>)
        .map {
            // A missing id fails the flow with IllegalArgumentException.
            requireNotNull(it[config.id]) { "RemoteConfig $config is not available. Did you forget to initialize it?" }
        }
        .conflate()
}
