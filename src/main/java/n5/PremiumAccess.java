package n5;

import app.iap.PremiumChecker;

/**
 * Whether the user has premium (VIP) access, as billing last stored it (see PremiumChecker).
 */
public final class PremiumAccess {

    public static final PremiumAccess INSTANCE = new PremiumAccess();

    private PremiumAccess() {
    }

    public boolean isPremium() {
        return PremiumChecker.isPremium();
    }
}
