package app.settings2;

import app.browser2.WindowsState;

import app.state.reducer.StateReducer;

import app.tabs.TabFactory;

import iu.o_2;

import kotlinx.coroutines.flow.o0_2;
import kotlinx.coroutines.flow.y_2;

/**
 * Holds the windows state and applies reducers to it.
 */
public final class SettingsStore implements Dispatcher, StateHolder {
    private final y_2 state;

    /**
     * Starts with one tab from a single newTab call.
     */
    public SettingsStore(TabFactory preferences) {
        state = o0_2.a(
            new WindowsState(
                o_2.e(preferences.newTab()),
                1L,
                false,
                true,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                65520,
                null
            )
        );
    }

    /**
     * Under contention a reducer may run several times per dispatch. It must therefore be free of
     * side effects and depend only on its input.
     */
    public void dispatch(StateReducer stateReducer) {
        y_2 flow = this.state;
        // Retries until the reduced state is set atomically.
        while (true) {
            Object value = flow.getValue();
            Object reduce = stateReducer.invoke(value);
            if (flow.d(value, reduce)) {
                return;
            }
        }
    }

    public kotlinx.coroutines.flow.g_2 getState() {
        return this.state;
    }
}
