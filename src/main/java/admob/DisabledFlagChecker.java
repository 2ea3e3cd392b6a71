/*
 * An AdCache that answers for every placement with the fetcher's isAdAvailable result.
 */
package admob;

import adloader.AdCache;
import adfetch.AdFetcher;

public final class DisabledFlagChecker implements AdCache {
    private final AdFetcher status;

    public DisabledFlagChecker(AdFetcher adsStatus) {
        this.status = adsStatus;
    }

    @Override
    public boolean isEnabled(String placement) {
        // The placement argument is ignored, so every placement gets the same answer.
        return this.status.isAdAvailable();
    }
}
