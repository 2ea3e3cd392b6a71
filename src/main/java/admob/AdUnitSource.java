/*
 * Suspending source of ads through getAds, whose companion wraps an AdUnitFetcher, an AdSession
 * and a callback function in an AdUnitsFetchLogger.
 */
package admob;

import adstate.AdSession;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface AdUnitSource {
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final AdUnitSource create(AdUnitFetcher adUnitFetcher, AdSession adSession, Function1 function) {
            // Each call builds a new AdUnitsFetchLogger, and the fetcher, session and function are
            // handed over exactly as given.
            return new AdUnitsFetchLogger(adUnitFetcher, adSession, function);
        }
    }

    /**
     * Same as Companion.create, callable as AdUnitSource.create.
     */
    static AdUnitSource create(AdUnitFetcher adUnitFetcher, AdSession adSession, Function1 function) {
        return Companion.INSTANCE.create(adUnitFetcher, adSession, function);
    }

    /**
     * Suspend entry point: the continuation carries the caller's coroutine.
     */
    Object getAds(Continuation continuation);
}
