package admob;

import adloader.Context2;
import app.ads8.AdsManager;

public abstract class ConsentRefresherFactory {
    /**
     * On each call, returns a new ConsentAwareRefresher over the given context and AdsManager,
     * whatever companion is passed.
     */
    public static final ConsentRefresher create(ConsentRefresher.Companion companion, Context2 context2, AdsManager adsManager) {
        return new ConsentAwareRefresher(context2, adsManager);
    }
}
