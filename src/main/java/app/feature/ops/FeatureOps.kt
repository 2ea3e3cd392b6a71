package app.feature.ops

import app.content.FlowSource
import feature.config.FeatureConfig
import feature.config.ResolvedFeatureConfig
import kotlinx.coroutines.flow.first

/**
 * Runs the blocks given to a feature lookup: the first with the config's extra when the feature is
 * enabled, the second when it is not. The blocks are suspend lambdas of one argument.
 */
object FeatureOps {

    private suspend fun isEnabled(source: FlowSource, config: FeatureConfig<*>): Boolean =
        source.observe(config.isEnabled).first()

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(block: Function2<Any?, Any?, Any?>, extra: Any?): Any? =
        (block as suspend (Any?) -> Any?).invoke(extra)

    /**
     * The result of the block that ran.
     */
    suspend fun update(
        source: FlowSource,
        config: FeatureConfig<*>,
        firstUpdate: Function2<Any?, Any?, Any?>,
        secondUpdate: Function2<Any?, Any?, Any?>,
    ): Any? =
        if (isEnabled(source, config)) run(firstUpdate, config.extra) else run(secondUpdate, config.extra)

    /**
     * Runs [firstUpdate] when the feature is enabled, and returns the resolved config.
     */
    suspend fun updateFirst(
        source: FlowSource,
        config: FeatureConfig<*>,
        firstUpdate: Function2<Any?, Any?, Any?>,
    ): ResolvedFeatureConfig {
        val resolved = ResolvedFeatureConfig(isEnabled(source, config), config.extra)
        if (resolved.isEnabled) run(firstUpdate, resolved.extra)
        return resolved
    }

    /**
     * Runs [secondUpdate] when [updateFirst] found the feature disabled.
     */
    suspend fun updateSecond(
        source: FlowSource,
        resolved: ResolvedFeatureConfig,
        secondUpdate: Function2<Any?, Any?, Any?>,
    ) {
        if (!resolved.isEnabled) run(secondUpdate, resolved.extra)
    }
}
