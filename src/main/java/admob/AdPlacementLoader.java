/*
 * Suspending placement handler whose companion builds an AdMobAdLoader from an ad-unit source, an
 * AdCache, an AdScope and an AdFetcher.
 */
package admob;

import adloader.SuspendHandler;
import adloader.AdCache;
import adfetch.AdFetcher;
import scope.AdScope;

public interface AdPlacementLoader extends SuspendHandler {
    Companion COMPANION = new Companion();

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Each call builds a new loader, so callers must hold on to the result if they need one
         * shared instance.
         */
        public final AdPlacementLoader create(AdUnitSource adUnitSource, AdCache adCache, AdScope adScope, AdFetcher adsStatus) {
            return new AdMobAdLoader(adUnitSource, adCache, adScope, adsStatus);
        }
    }
}
