/*
 * Carries one boolean and, when applied, returns a WindowsState copy with that boolean wrapped in
 * a OneTimeEvent as the thirteenth argument. Equality, hash and text form depend only on that
 * boolean.
 */
package app.state.reducer;

import app.browser2.WindowsState;
import flow.state.OneTimeEvent;

/**
 * Message to update keyboard visibility state.
 */
public final class KeyboardVisibilityChangeMsg implements StateReducer {

    private final boolean isVisible;

    public KeyboardVisibilityChangeMsg(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public WindowsState reduce(WindowsState windowsState) {
        // A new event object is made on each reduction, even when the flag matches the previous
        // one.
        return WindowsState.copy(windowsState, null, 0L, false, false, null, null, null, null, null, null, null, null, new OneTimeEvent(isVisible), null, null, null, 61439, null);
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }

    @Override
    public String toString() {
        return "KeyboardVisibilityChangeMsg(isVisible=" + isVisible + ")";
    }

    @Override
    public int hashCode() {
        // Hash is 1 for true and 0 for false, which stays consistent with equals comparing only
        // isVisible.
        int result = isVisible ? 1 : 0;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, and the class is final, so no subclass can break symmetry.
        if (!(other instanceof KeyboardVisibilityChangeMsg)) return false;
        KeyboardVisibilityChangeMsg that = (KeyboardVisibilityChangeMsg) other;
        return isVisible == that.isVisible;
    }
}
