/*
 * Holds one boolean and returns a WindowsState copy passing it as the third argument, with false,
 * zero or null elsewhere.
 */
package app.state.reducer;

import app.browser2.WindowsState;

/**
 * Sets the first boolean flag of the state.
 */
public final class SetFlagReducerTwo implements StateReducer {

    /**
     * Set once by the constructor and reused by every reduce call.
     */
    private final boolean flag;

    public SetFlagReducerTwo(boolean z) {
        this.flag = z;
    }

    public WindowsState reduce(WindowsState windowsState) {
        return WindowsState.copy(windowsState, null, 0L, flag, false, null, null, null, null, null, null, null, null, null, null, null, null, 65531, null);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
