/*
 * A placement loader that passes every handle call to an AdMobAdLoader built from
 * FullScreenAdsFlow as the ad-unit source and DisabledFlagChecker as the cache.
 */
package admob;

import adfetch.AdFetcher;
import kotlin.coroutines.Continuation;
import scope.AdScope;

public final class SessionController implements AdPlacementLoader {
    private final AdPlacementLoader loader;

    public SessionController(FullScreenAdsFlow fullScreenAdsFlow, DisabledFlagChecker disabledFlagChecker, AdScope adScope, AdFetcher adsStatus) {
        this.loader = AdPlacementLoader.COMPANION.create(fullScreenAdsFlow, disabledFlagChecker, adScope, adsStatus);
    }

    @Override
    public Object handle(String placement, Continuation continuation) {
        // Whatever the inner loader returns for this continuation is passed back unchanged.
        Object result = this.loader.handle(placement, continuation);
        return result;
    }
}
