/*
 * Holds the windows state in one MutableStateFlow and applies reducers to it. It is both a
 * Dispatcher the action classes can write through and the StateHolder that readers collect from.
 */
package app.settings2;

import app.browser2.WindowsState;

import app.state.reducer.StateReducer;

import app.tabs.TabFactory;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsStore implements Dispatcher, StateHolder {
    private final MutableStateFlow state;

    public SettingsStore(TabFactory preferences) {
        // The store starts with a single fresh tab from the factory as its only window.
        state = StateFlowKt.MutableStateFlow(
            new WindowsState(
                CollectionsKt.listOf(preferences.newTab()),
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

    public void dispatch(StateReducer stateReducer) {
        MutableStateFlow flow = this.state;
        // Retries until the reduced state is set atomically.
        while (true) {
            Object value = flow.getValue();
            // The reducer may run several times in one dispatch if another thread changes the
            // state in between. It should therefore compute only from its argument.
            Object reduce = stateReducer.invoke(value);
            if (flow.compareAndSet(value, reduce)) {
                return;
            }
        }
    }

    public kotlinx.coroutines.flow.Flow getState() {
        // Returns the same flow that dispatch updates, so collectors see each state it sets.
        return this.state;
    }
}
