package app.state.reducer;

import app.browser2.WindowsState;
import flow.state.ConsumedEvent;

/**
 * Marks the corresponding one-time event as consumed, but only while the window list is displayed.
 */
public final class HideIfVisibleReducer implements StateReducer {
    public static final HideIfVisibleReducer INSTANCE = new HideIfVisibleReducer();

    private HideIfVisibleReducer() {}

    public WindowsState reduce(WindowsState windowsState) {
        // While the list is hidden, the same instance is returned. Mask 65279 (0xFEFF) clears bit
        // 8, so only the ninth argument becomes consumed.
        return windowsState.isWindowListDisplayed() ? WindowsState.copy(windowsState, null, 0L, false, false, null, null, null, null, ConsumedEvent.instance, null, null, null, null, null, null, null, 65279, null) : windowsState;
    }

    @Override
    public Object invoke(Object o) {
        return reduce((WindowsState) o);
    }
}
