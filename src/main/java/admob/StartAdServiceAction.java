/*
 * An action that, on every invoke, asks AdsManager to start its ad intent service and then returns
 * Unit.
 */
package admob;

import app.ads8.AdsManager;
import kotlin.Unit;

public final class StartAdServiceAction implements AdAction {
    private final AdsManager adsManager;

    public StartAdServiceAction(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public Object invoke() {
        startService();
        return Unit.INSTANCE;
    }

    public void startService() {
        this.adsManager.startAdIntentService();
    }
}
