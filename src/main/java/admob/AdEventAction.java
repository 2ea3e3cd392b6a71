/*
 * Action interface whose companion builds an AdEventActionImpl over a given AdFetcher, so invoking
 * the action reports an ad request event.
 */
package admob;

import adfetch.AdFetcher;
import kotlin.jvm.functions.Function0;

public interface AdEventAction extends Function0 {
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final AdEventAction create(AdFetcher adsStatus) {
            return new AdEventActionImpl(adsStatus);
        }
    }
}
