/*
 * Exposes a single shared AdResult whose only behaviour is reporting a fixed feature identifier.
 */
package advertising;

import feature.config.AdResult;

public final class AdMobConfigFeature
implements AdResult {
    public static final AdMobConfigFeature INSTANCE;
    /**
     * Returned unchanged by getId, so every caller of INSTANCE sees this same identifier.
     */
    private static final String ID = "feature_ab_436_ad_mob_config";

    static {
        AdMobConfigFeature adMobConfigFeature;
        INSTANCE = adMobConfigFeature = new AdMobConfigFeature();
    }

    private AdMobConfigFeature() {
    }

    @Override
    public String getId() {
        return ID;
    }
}
