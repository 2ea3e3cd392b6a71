/*
 * Implements the contract by passing each placement to an AdMobAdLoader built once in the
 * constructor, from NativeBannerAdsFlow as the source and EnabledFlagChecker as the cache.
 */
package admob;

import adfetch.AdFetcher;
import kotlin.coroutines.Continuation;
import scope.AdScope;

final class SessionControllerImpl implements SessionControllerContract, AdPlacementLoader {
    private final AdPlacementLoader loader;

    public SessionControllerImpl(NativeBannerAdsFlow nativeBannerAdsFlow, EnabledFlagChecker enabledFlagChecker, AdScope adScope, AdFetcher adsStatus) {
        this.loader = AdPlacementLoader.COMPANION.create(nativeBannerAdsFlow, enabledFlagChecker, adScope, adsStatus);
    }

    @Override
    public Object handle(String placement, Continuation continuation) {
        // The inner loader's result for this continuation is returned as is.
        Object result = this.loader.handle(placement, continuation);
        return result;
    }
}
