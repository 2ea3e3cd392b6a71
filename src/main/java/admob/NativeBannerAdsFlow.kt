package admob

import adsession.AdSession
import advertising.AdMobPlacementConfig

/**
 * Uses only the nativeBannerAds part of the placement config. All behavior comes from
 * AdUnitSource.create.
 */
class NativeBannerAdsFlow(
    fetcher: AdUnitFetcher,
    session: AdSession
) : AdUnitSource by AdUnitSource.create(fetcher, session, AdMobPlacementConfig::nativeBannerAds)
