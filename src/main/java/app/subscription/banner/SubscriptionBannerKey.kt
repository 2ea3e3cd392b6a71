package app.subscription.banner

import banner.SubscriptionBannerAdSource
import feature.config.AdResult

/** Key of the subscription banner feature config. */
val SubscriptionBannerKey: AdResult
    get() = SubscriptionBannerAdSource
