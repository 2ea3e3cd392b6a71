/*
 * An AdCache that reports a placement as enabled exactly when AdsManager holds a cached ad for it.
 */
package admob;

import adloader.AdCache;
import app.ads8.AdsManager;

public final class ProviderPresenceChecker implements AdCache {
    private final AdsManager adsManager;

    public ProviderPresenceChecker(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public boolean isEnabled(String placement) {
        // A null from getCachedAd means nothing is cached for that placement, so the result is
        // false.
        return this.adsManager.getCachedAd(placement) != null;
    }
}
