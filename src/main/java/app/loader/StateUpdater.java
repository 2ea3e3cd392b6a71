/*
 * Applies a transform to the loader state.
 */
package app.loader;

import app.loaderstate.LoaderStateTransform;

public interface StateUpdater {
    void update(LoaderStateTransform transform);
}
