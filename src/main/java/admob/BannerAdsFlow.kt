/*
 * Supplies banner ad unit IDs through AdUnitSource.create, selecting bannerAds from the placement
 * config.
 */
package admob

import adsession.AdSession
import advertising.AdMobPlacementConfig

class BannerAdsFlow(
    fetcher: AdUnitFetcher,
    session: AdSession
) : AdUnitSource by AdUnitSource.create(fetcher, session, AdMobPlacementConfig::bannerAds)
