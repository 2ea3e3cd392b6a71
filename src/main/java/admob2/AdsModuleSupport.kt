package admob2

import app.config6.SupportedMediationPlatformConfig
import advertising.SupportedMediationPlatform
import app.outcome.Expression
import app.resolve.OptionSource
import feature.config.FeatureConfig
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

/** The AdMob module's qualifiers, reachable by the name the ads module uses. */
object AdMobModule {
    val adMobAdvertisingQualifier: Qualifier get() = admob2.adMobAdvertisingQualifier
}

/**
 * A [FeatureConfig] in the form the ads module writes it: enabled when [selectorFactory] holds,
 * with [config] as its extra config.
 */
internal fun <T> FeatureConfig(selectorFactory: Expression, config: T): FeatureConfig<T> =
    FeatureConfig(isEnabled = selectorFactory, extra = config)

/** A [SupportedMediationPlatformConfig] from its conditional platform options. */
internal fun SupportedMediationPlatformConfig(
    supportedPlatforms: OptionSource.Conditional<SupportedMediationPlatform>,
): SupportedMediationPlatformConfig = SupportedMediationPlatformConfig(supportedMediationPlatform = supportedPlatforms)

/** Adds the ad adapter definitions (AdMob banner request, commands, view model) to [module]. */
fun registerAdapters(module: Module) = configure(module)
