package commands

import app.feature.FlowRepository
import app.feature.refresh as refreshFeature
import feature.config.AdResult

/**
 * [FlowRepository.refresh] in the form the ad commands call it: [scenario] runs when the feature
 * [config] is enabled, [queryGetter] when it is not; the result of the block that ran is returned.
 */
internal suspend fun <R> FlowRepository.refresh(
    config: AdResult,
    scenario: suspend (Any?) -> R,
    queryGetter: suspend (Any?) -> R,
): R = refreshFeature(key = config, block = scenario, fallback = queryGetter)
