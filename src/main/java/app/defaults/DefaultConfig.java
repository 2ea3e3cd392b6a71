/*
 * Creates a StateViewModel over DefaultState, starting from a newly built DefaultState.
 */
package app.defaults;

import app.viewmodel2.StateViewModel;
import uistate.DefaultState;

public final class DefaultConfig extends StateViewModel<DefaultState> {

    public DefaultConfig() {
        super(new DefaultState(null, 1, null), null, null, 6, null);
    }
}
