/*
 * A suspending handler contract whose companion builds a SessionControllerImpl from
 * NativeBannerAdsFlow, EnabledFlagChecker, an AdScope and an AdFetcher.
 */
package admob;

import adloader.SuspendHandler;
import adfetch.AdFetcher;
import scope.AdScope;

public interface SessionControllerContract extends SuspendHandler {
    Companion COMPANION = new Companion();

    /** Kotlin callers write SessionControllerContract.create(...): the same as COMPANION.create. */
    static SessionControllerContract create(NativeBannerAdsFlow nativeBannerAdsFlow, EnabledFlagChecker enabledFlagChecker, AdScope adScope, AdFetcher adsStatus) {
        return COMPANION.create(nativeBannerAdsFlow, enabledFlagChecker, adScope, adsStatus);
    }

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Each call makes a new SessionControllerImpl, which in turn makes its own inner loader,
         * so loaders are never shared between results of separate calls.
         */
        public final SessionControllerContract create(NativeBannerAdsFlow nativeBannerAdsFlow, EnabledFlagChecker enabledFlagChecker, AdScope adScope, AdFetcher adsStatus) {
            return new SessionControllerImpl(nativeBannerAdsFlow, enabledFlagChecker, adScope, adsStatus);
        }
    }
}
