/*
 * Scans the window list for the first window whose ID equals the active window ID. It returns a
 * copy carrying that position in a OneTimeEvent as the fifteenth argument.
 */
package app.state.reducer;

import app.browser2.WindowState;
import app.browser2.WindowsState;
import flow.state.OneTimeEvent;

import java.util.Iterator;

/**
 * Finds the index of the active window and applies it to a one-time event.
 */
public final class FindIndexReducer implements StateReducer {
    public static final FindIndexReducer INSTANCE = new FindIndexReducer();

    private FindIndexReducer() {}

    public WindowsState reduce(WindowsState windowsState) {
        // Stays -1 when no window matches, as with an empty list or an active ID absent from it.
        // For IDs [4, 7, 9] with active 7, the event holds 1.
        int index = -1;
        Iterator iterator = windowsState.getWindows().iterator();
        int idx = 0;
        while (iterator.hasNext()) {
            if (((WindowState) iterator.next()).getId() == windowsState.getActiveWindowId()) {
                index = idx;
                // Stops at the first match, so a repeated ID yields its earliest position.
                break;
            }
            idx++;
        }
        return WindowsState.copy(windowsState, null, 0L, false, false, null, null, null, null, null, null, null, null, null, null, new OneTimeEvent(Integer.valueOf(index)), null, 49151, null);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
