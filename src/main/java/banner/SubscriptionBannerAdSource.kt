package banner

import feature.config.AdResult

/** The subscription banner feature: its remote config (FeatureConfig<SubscriptionBannerConfig>) is read under [id]. */
object SubscriptionBannerAdSource : AdResult {
    override val id: String = "subscription_banner"
}
