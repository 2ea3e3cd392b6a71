/*
 * Returns a WindowsState copy whose sixth argument is a OneTimeEvents value wrapping
 * DispatchBuildersKt.createFirst of the incoming state's screen.
 */
package app.state.reducer;

import app.browser2.WindowsState;
import app.events2.DispatchBuildersKt;
import flow.state.OneTimeEvents;

/**
 * Emits an event built from the current screen.
 */
public final class ClearSelectionReducer implements StateReducer {
    public static final ClearSelectionReducer INSTANCE = new ClearSelectionReducer();

    private ClearSelectionReducer() {}

    public WindowsState reduce(WindowsState windowsState) {
        // The screen is read from the input state. ClearPendingReducer and SetErrorReducer fill
        // the same slot with createThird values instead.
        return WindowsState.copy(windowsState, null, 0L, false, false, null, OneTimeEvents.createDefault(DispatchBuildersKt.createFirst(windowsState.getScreen()), null, 1, null), null, null, null, null, null, null, null, null, null, null, 65503, null);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
