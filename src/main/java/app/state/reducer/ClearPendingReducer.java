/*
 * Returns a WindowsState copy whose sixth argument is a OneTimeEvents value, which createDefault
 * builds around DispatchBuildersKt.createThird of a new ServerListScreen. The other arguments are
 * null, zero or false.
 */
package app.state.reducer;

import app.browser2.WindowsState;
import app.events2.DispatchBuildersKt;
import app.serverlist.ServerListScreen;
import flow.state.OneTimeEvents;

/**
 * Emits an event targeting the server list screen.
 */
public final class ClearPendingReducer implements StateReducer {
    public static final ClearPendingReducer INSTANCE = new ClearPendingReducer();

    private ClearPendingReducer() {}

    public WindowsState reduce(WindowsState windowsState) {
        // A new ServerListScreen is created on every reduction, so calls never reuse a screen
        // object.
        return WindowsState.copy(windowsState, null, 0L, false, false, null, OneTimeEvents.createDefault(DispatchBuildersKt.createThird(new ServerListScreen(null, 1, null)), null, 1, null), null, null, null, null, null, null, null, null, null, null, 65503, null);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
