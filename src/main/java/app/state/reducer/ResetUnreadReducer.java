/*
 * Returns a WindowsState copy with ConsumedEvent.instance as the ninth argument and null, zero or
 * false for the rest, through one shared instance.
 */
package app.state.reducer;

import app.browser2.WindowsState;
import flow.state.ConsumedEvent;

/**
 * Marks the corresponding one-time event as consumed.
 */
public final class ResetUnreadReducer implements StateReducer {
    public static final ResetUnreadReducer INSTANCE = new ResetUnreadReducer();

    private ResetUnreadReducer() {}

    public WindowsState reduce(WindowsState windowsState) {
        // Same call that HideIfVisibleReducer makes, without its check for a displayed window
        // list.
        return WindowsState.copy(windowsState, null, 0L, false, false, null, null, null, null, ConsumedEvent.instance, null, null, null, null, null, null, null, 65279, null);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
