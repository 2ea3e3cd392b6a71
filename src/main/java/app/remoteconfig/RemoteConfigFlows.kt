package app.remoteconfig

import app.config.AdSourceConfig
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map

internal class RemoteConfigFlows(private val factory: FlowFactory<Map<String, Any>>) : FlowObserver {
    /**
     * Maps each config snapshot to the entry keyed by this source's id.
     */
    override fun observe(config: AdSourceConfig) = factory()
        .map {
            // A missing entry throws and ends the flow.
            requireNotNull(it[config.id]) { "RemoteConfig $config is not available. Did you forget to initialize it?" }
        }
        .conflate()
}
