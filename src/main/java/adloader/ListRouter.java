/*
 * Routes a use case id to a config state. It picks the first listed pair whose AdCache reports
 * that id as enabled and wraps that pair's platform; in every other case it returns the empty
 * state.
 */
package adloader;

import kotlin.Pair;

import advertising.ConfigState;
import advertising.SupportedMediationPlatform;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class ListRouter implements Router {
    private final List useCases;

    /**
     * Rejects an empty list with IllegalArgumentException. Each element is cast to a Pair of
     * platform and AdCache when route runs.
     */
    public ListRouter(List useCases) {
        this.useCases = useCases;
        if (!(!((Collection) useCases).isEmpty())) {
            String str = "At least one use case should be specified";
            throw new IllegalArgumentException(str.toString());
        }
    }

    @Override
    public ConfigState route(String useCaseId) {
        Iterator iterator = this.useCases.iterator();
        Pair match;
        // Order matters: the first enabled pair wins even if later pairs are also enabled, and a
        // matched pair with a null platform still ends the scan and yields Empty.
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            Pair candidate = (Pair) iterator.next();
            AdCache cache = (AdCache) candidate.getSecond();
            if (cache.isEnabled(useCaseId)) {
                match = candidate;
                break;
            }
        }
        if (match != null) {
            SupportedMediationPlatform platform = (SupportedMediationPlatform) match.getFirst();
            if (platform != null) {
                return new ConfigState.Loaded(platform);
            }
        }
        return ConfigState.Empty.INSTANCE;
    }
}
