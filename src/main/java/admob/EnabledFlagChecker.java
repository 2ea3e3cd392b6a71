package admob;

import adloader.AdCache;
import adstate.AdsStatus;

public final class EnabledFlagChecker implements AdCache {
    private final AdsStatus status;

    public EnabledFlagChecker(AdsStatus adsStatus) {
        this.status = adsStatus;
    }

    /**
     * Ignores placement and answers from the shared status's enabled flag.
     */
    @Override
    public boolean isEnabled(String placement) {
        return this.status.isEnabled();
    }
}
