/*
 * Stateless singleton message that leaves the view state as it is and returns it in a single
 * update together with SettingsFlowSource.INSTANCE.
 */
package app.ads4;

import app.meldazo.MeldaZoViewState;

import app.settings.SettingsFlowSource;

import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

public final class AdsRequestTransform implements Message2 {

    public static final AdsRequestTransform instance = new AdsRequestTransform();

    private AdsRequestTransform() {}

    public Update transform(MeldaZoViewState state) {
        return Msgs.createSingleUpdate(state, SettingsFlowSource.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a MeldaZoViewState fails here with ClassCastException.
        return transform((MeldaZoViewState) o);
    }

    @Override
    public String toString() {
        return Msgs.msgName(this);
    }
}
