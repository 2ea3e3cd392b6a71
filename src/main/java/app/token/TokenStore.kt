package app.token

import app.feature.transform.MapTransformer
import feature.config.AdResult

/**
 * Reads the configs of the registered [features] out of a remote-config snapshot (keyed by feature
 * id) into the map feature lookups read (keyed by the feature itself). A feature with no entry in
 * the snapshot is left out, so looking it up reports it as not available.
 */
@Suppress("FunctionName")
fun TokenStore(features: List<AdResult>): MapTransformer = MapTransformer { snapshot ->
    features.mapNotNull { feature -> snapshot[feature.id]?.let { config -> feature to config } }.toMap()
}
