package app.ads.config;

import kotlinx.coroutines.flow.e0_2;
import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.flow.x_2;

/**
 * dispatch and getState share one events object, so each dispatched event reaches the returned
 * state.
 */
public final class EventBus implements AdSettings, EventDispatcher {
    private final x_2 events = e0_2.b(0, Integer.MAX_VALUE, null, 5, null);
    // Read-only view of the events flow.
    private final g_2 state = i_2.c(events);

    @Override
    public void dispatch(AdSettings.Event event) {
        events.f(event);
    }

    @Override
    public g_2 getState() {
        return state;
    }
}
