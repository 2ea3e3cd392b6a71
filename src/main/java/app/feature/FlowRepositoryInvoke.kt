package app.feature

import feature.config.AdResult
import feature.config.FeatureConfig

/** `repository(key)`: the current config of the feature [key]; see [FlowRepository.fetch]. */
suspend operator fun FlowRepository.invoke(key: AdResult): FeatureConfig<*> = fetch(key) as FeatureConfig<*>
