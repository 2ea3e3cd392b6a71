/*
 * An action that, each time it is invoked, sends NativeAdEvent.Request to the AdFetcher it was
 * built with, and returns Unit to satisfy the function contract.
 */
package admob;

import adevents.NativeAdEvent;
import adfetch.AdFetcher;
import kotlin.Unit;

final class AdEventActionImpl implements AdEventAction {
    private final AdFetcher status;

    public AdEventActionImpl(AdFetcher adsStatus) {
        this.status = adsStatus;
    }

    public void emit() {
        this.status.onEvent(NativeAdEvent.Request.INSTANCE);
    }

    @Override
    public Object invoke() {
        // The event is sent before Unit is returned, so callers see the side effect once the call
        // completes.
        emit();
        return Unit.INSTANCE;
    }
}
