/*
 * Declares a LifecycleOwner that also exposes a StateRegistry.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateOwner extends LifecycleOwner {
    public StateRegistry getSavedStateRegistry();
}
