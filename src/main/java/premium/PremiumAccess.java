package premium;

/**
 * Whether the user has premium access, under the name the server list uses; the answer comes from
 * n5.PremiumAccess.
 */
public final class PremiumAccess {

    public static final PremiumAccess INSTANCE = new PremiumAccess();

    private PremiumAccess() {
    }

    public boolean isPremiumUser() {
        return n5.PremiumAccess.INSTANCE.isPremium();
    }
}
