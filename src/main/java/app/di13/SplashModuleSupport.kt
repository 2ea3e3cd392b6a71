package app.di13

import analytics.TraceBlock
import app.outcome.Expression
import feature.config.FeatureConfig
import scope.AdScope
import tracking.AdResultCollector

/**
 * The selector builder the splash module calls as FlowUtils.selectorFor: the feature is on when
 * [defaultEnabled] is true, until the remote config says otherwise.
 */
object SplashSelectors {
    fun selectorFor(defaultEnabled: Boolean): Expression = app.semantics.flow.selectorFor(defaultEnabled)
}

/** [AdScope.create] in the form the splash module writes it: traces run by [resultFlow]. */
internal fun AdScope.Companion.create(eventHandler: TraceBlock, resultFlow: AdResultCollector): AdScope =
    AdScope(eventHandler, resultFlow)

/**
 * A [FeatureConfig] in the form the splash module writes it: enabled when [selector] holds, with
 * [configs] as its extra config.
 */
internal fun <T> FeatureConfig(selector: Expression, configs: T): FeatureConfig<T> =
    FeatureConfig(isEnabled = selector, extra = configs)
