package feature.config

import app.outcome.Expression

/**
 * A [FeatureConfig] in the form the feature modules write it: enabled when [selector] holds, with
 * [configs] as its extra config.
 */
fun <T> FeatureConfig(selector: Expression, configs: T): FeatureConfig<T> =
    FeatureConfig(isEnabled = selector, extra = configs)
