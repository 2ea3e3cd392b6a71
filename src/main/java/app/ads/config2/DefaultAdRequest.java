/*
 * A view model over ViewState that sets only its initial state and passes the given commands to
 * StateViewModel.
 */
package app.ads.config2;

import app.commands.Commands;
import app.viewmodel2.StateViewModel;
import viewstate.ViewState;

public final class DefaultAdRequest extends StateViewModel<ViewState> {

    public DefaultAdRequest(Commands commands) {
        super(new ViewState(null, null, null, null, 15, null), commands, null, 4, null);
    }

}
