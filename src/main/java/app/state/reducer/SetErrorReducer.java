/*
 * Returns a WindowsState copy whose sixth argument is a OneTimeEvents value, which createDefault
 * builds around DispatchBuildersKt.createThird of DefaultDestination.INSTANCE. All other arguments
 * are null, zero or false.
 */
package app.state.reducer;

import app.browser2.WindowsState;
import app.destination.DefaultDestination;
import app.events2.DispatchBuildersKt;
import flow.state.OneTimeEvents;

/**
 * Emits an event targeting the default destination.
 */
public final class SetErrorReducer implements StateReducer {
    public static final SetErrorReducer INSTANCE = new SetErrorReducer();

    private SetErrorReducer() {}

    public WindowsState reduce(WindowsState windowsState) {
        // Matches ClearPendingReducer except for the destination. Each call builds a new event
        // from the same shared destination.
        return WindowsState.copy(windowsState, null, 0L, false, false, null, OneTimeEvents.createDefault(DispatchBuildersKt.createThird(DefaultDestination.INSTANCE), null, 1, null), null, null, null, null, null, null, null, null, null, null, 65503, null);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
