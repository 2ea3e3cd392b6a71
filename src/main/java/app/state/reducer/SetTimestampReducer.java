package app.state.reducer;

import app.browser2.WindowsState;
import flow.state.ConsumedEvent;
import flow.state.OneTimeEvent;

/**
 * Emits a one-time event carrying the given value and marks the following event as consumed.
 */
public final class SetTimestampReducer implements StateReducer {

    private final long timestamp;

    public SetTimestampReducer(long timestamp) {
        this.timestamp = timestamp;
    }

    public WindowsState reduce(WindowsState windowsState) {
        // Mask 65343 (0xFF3F) clears bits 6 and 7: an event carrying the timestamp, with the next
        // slot consumed. The list and active id stay.
        return WindowsState.copy(windowsState, null, 0L, false, false, null, null, new OneTimeEvent(timestamp), ConsumedEvent.instance, null, null, null, null, null, null, null, null, 65343, null);
    }

    @Override
    public Object invoke(Object obj) {
        return reduce((WindowsState) obj);
    }
}
