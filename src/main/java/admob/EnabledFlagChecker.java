/*
 * An AdCache that answers for every placement with the fetcher's hasNativeBannerAd result.
 */
package admob;

import adloader.AdCache;
import adfetch.AdFetcher;

public final class EnabledFlagChecker implements AdCache {
    private final AdFetcher status;

    public EnabledFlagChecker(AdFetcher adsStatus) {
        this.status = adsStatus;
    }

    @Override
    public boolean isEnabled(String placement) {
        // The placement is not consulted, so all placements get the same answer.
        return this.status.hasNativeBannerAd();
    }
}
