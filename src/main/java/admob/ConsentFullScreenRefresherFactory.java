package admob;

import adloader.Context2;
import app.ads8.AdsManager;

public abstract class ConsentFullScreenRefresherFactory {
    /**
     * On each call, builds a new ConsentAwareFullScreenRefresher from the context and AdsManager,
     * whatever companion is passed.
     */
    public static final ConsentFullScreenRefresher create(ConsentFullScreenRefresher.Companion companion, Context2 context2, AdsManager adsManager) {
        return new ConsentAwareFullScreenRefresher(context2, adsManager);
    }
}
