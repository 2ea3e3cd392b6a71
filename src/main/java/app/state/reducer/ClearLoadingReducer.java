/*
 * Produces a WindowsState copy with ConsumedEvent.instance as the twelfth state argument and null,
 * zero or false elsewhere.
 */
package app.state.reducer;

import app.browser2.WindowsState;
import flow.state.ConsumedEvent;

/**
 * Marks the corresponding one-time event as consumed.
 */
public final class ClearLoadingReducer implements StateReducer {

    public static final ClearLoadingReducer INSTANCE = new ClearLoadingReducer();

    private ClearLoadingReducer() {}

    public WindowsState reduce(WindowsState windowsState) {
        // Differs from ClearErrorReducer and ResetUnreadReducer only in which argument receives
        // ConsumedEvent.instance.
        return WindowsState.copy(windowsState, null, 0L, false, false, null, null, null, null, null, null, null, ConsumedEvent.instance, null, null, null, null, 63487, null);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
