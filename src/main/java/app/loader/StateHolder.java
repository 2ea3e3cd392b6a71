/*
 * Exposes the current loader state and a flow of its changes.
 */
package app.loader;

import app.loaderstate.LoaderState;

public interface StateHolder {
    LoaderState currentState();

    kotlinx.coroutines.flow.Flow getState();
}
