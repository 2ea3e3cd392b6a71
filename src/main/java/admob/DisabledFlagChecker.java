package admob;

import adloader.AdCache;
import adstate.AdsStatus;

public final class DisabledFlagChecker implements AdCache {
    private final AdsStatus status;

    public DisabledFlagChecker(AdsStatus adsStatus) {
        this.status = adsStatus;
    }

    /**
     * Ignores placement and reports true when the status is disabled.
     */
    @Override
    public boolean isEnabled(String placement) {
        return this.status.isDisabled();
    }
}
