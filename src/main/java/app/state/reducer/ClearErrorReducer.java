/*
 * Produces a WindowsState copy with ConsumedEvent.instance as the sixteenth, final state argument
 * and null, zero or false for the rest. One shared instance serves all callers.
 */
package app.state.reducer;

import app.browser2.WindowsState;
import flow.state.ConsumedEvent;

/**
 * Marks the last one-time event of the state as consumed.
 */
public final class ClearErrorReducer implements StateReducer {
    public static final ClearErrorReducer INSTANCE = new ClearErrorReducer();

    private ClearErrorReducer() {}

    public WindowsState reduce(WindowsState windowsState) {
        return WindowsState.copy(windowsState, null, 0L, false, false, null, null, null, null, null, null, null, null, null, null, null, ConsumedEvent.instance, 32767, null);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
