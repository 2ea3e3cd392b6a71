package app.feature.provider

import kotlinx.coroutines.flow.Flow

/**
 * The stream of remote feature configs, one map per config snapshot.
 */
fun interface FeatureMapProvider : () -> Flow<Map<*, *>> {
    override fun invoke(): Flow<Map<*, *>>
}
