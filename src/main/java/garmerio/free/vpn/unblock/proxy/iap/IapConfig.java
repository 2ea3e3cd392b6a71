package garmerio.free.vpn.unblock.proxy.iap;

/**
 * Settings of the legacy (anjlab) billing screens.
 */
public final class IapConfig {
    private IapConfig() {
    }

    /**
     * Base64 RSA public key of the Play listing, used by BillingProcessor to verify purchase
     * signatures. The key of the listing is not in this tree; this placeholder is no valid key, so
     * every signature check fails (no purchase is accepted) until the real key is put here. An
     * empty key must not be used: BillingProcessor then skips verification.
     */
    public static final String LICENSE_KEY = "LICENSE_KEY_NOT_SET";
}
