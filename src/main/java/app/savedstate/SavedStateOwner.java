package app.savedstate;

import androidx.lifecycle.b0_2;

public interface SavedStateOwner extends b0_2 {
    /**
     * Returns the StateRegistry this owner provides.
     */
    public StateRegistry getSavedStateRegistry();
}
