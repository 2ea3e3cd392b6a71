/*
 * Single entry point for applying a StateReducer to a store's state.
 */
package app.settings2;

import app.state.reducer.StateReducer;

public interface Dispatcher {
    void dispatch(StateReducer stateReducer);
}
