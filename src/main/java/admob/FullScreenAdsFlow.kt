/*
 * Supplies full-screen ad unit IDs through AdUnitSource.create, selecting fullScreenAds from the
 * placement config.
 */
package admob

import adsession.AdSession
import advertising.AdMobPlacementConfig

class FullScreenAdsFlow(
    fetcher: AdUnitFetcher,
    session: AdSession
) : AdUnitSource by AdUnitSource.create(fetcher, session, AdMobPlacementConfig::fullScreenAds)
