/*
 * Holds one long and returns a WindowsState copy passing it as the second argument, with null or
 * false for the others.
 */
package app.state.reducer;

import app.browser2.WindowsState;

/**
 * Sets the active window ID explicitly.
 */
public final class SetIdReducer implements StateReducer {

    /**
     * Any long is accepted, with no check that a window with this ID exists in the list.
     */
    private final long id;

    public SetIdReducer(long id) {
        this.id = id;
    }

    public WindowsState reduce(WindowsState windowsState) {
        return WindowsState.copy(windowsState, null, id, false, false, null, null, null, null, null, null, null, null, null, null, null, null, 65533, null);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
