package admob;

import adevents.AdEvent;
import adstate.AdsStatus;
import kotlin.Unit;

final class AdEventActionImpl implements AdEventAction {
    private final AdsStatus status;

    public AdEventActionImpl(AdsStatus adsStatus) {
        this.status = adsStatus;
    }

    public void emit() {
        this.status.emit(AdEvent.Triggered.INSTANCE);
    }

    /**
     * Each invocation emits AdEvent.Triggered to the status, then returns Unit.
     */
    @Override
    public Object invoke() {
        emit();
        return Unit.INSTANCE;
    }
}
