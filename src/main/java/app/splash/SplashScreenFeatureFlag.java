/*
 * Singleton feature flag identified by a fixed id string; getId returns the same constant on each
 * call, and the static block creates the only instance.
 */
package app.splash;

import feature.config.AdResult;

public final class SplashScreenFeatureFlag implements AdResult {
   public static final SplashScreenFeatureFlag INSTANCE;
   private static final String featureId = "feature_ab_649_splash_screen";

   private SplashScreenFeatureFlag() {
   }

   @Override
   public String getId() {
      return featureId;
   }

   static {
      SplashScreenFeatureFlag flag = new SplashScreenFeatureFlag();
      INSTANCE = flag;
   }
}
