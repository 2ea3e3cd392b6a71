/*
 * Holds one boolean and returns a WindowsState copy passing it as the fourth argument, with false,
 * zero or null for the others.
 */
package app.state.reducer;

import app.browser2.WindowsState;

/**
 * Sets the second boolean flag of the state.
 */
public final class SetFlagReducer implements StateReducer {

    /**
     * Fixed at construction, so every reduce applies the same value.
     */
    private final boolean flag;

    public SetFlagReducer(boolean flag) {
        this.flag = flag;
    }

    public WindowsState reduce(WindowsState windowsState) {
        return WindowsState.copy(windowsState, null, 0L, false, flag, null, null, null, null, null, null, null, null, null, null, null, null, 65527, null);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
