/*
 * Singleton feature flag whose getId always returns the fixed featureId string; the static block
 * creates the sole instance at class initialization.
 */
package app.features;

import feature.config.AdResult;

public final class BrowserFeatureFlag implements AdResult {
   public static final BrowserFeatureFlag INSTANCE;
   private static final String featureId = "feature_ab_412_browser";

   private BrowserFeatureFlag() {
   }

   @Override
   public String getId() {
      return featureId;
   }

   static {
      BrowserFeatureFlag flag = new BrowserFeatureFlag();
      INSTANCE = flag;
   }
}
