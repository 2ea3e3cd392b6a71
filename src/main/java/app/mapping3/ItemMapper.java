/*
 * Maps a force-upgrade view state to an update message by copying the state with one-time events
 * built around a no-op action. The generic invoke casts its argument to ForceUpgradeViewState and
 * fails on any other type.
 */
package app.mapping3;

import app.events2.DispatchBuildersKt;
import app.misc.NoOpAction;
import app.splash.ForceUpgradeViewState;

import flow.state.OneTimeEvents;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

public final class ItemMapper implements Message2 {

    public static final ItemMapper INSTANCE = new ItemMapper();

    private ItemMapper() {
    }

    public Update map(ForceUpgradeViewState forceUpgradeViewState) {
        return Msgs.createUpdate(forceUpgradeViewState.copy(OneTimeEvents.createDefault(DispatchBuildersKt.createThird(NoOpAction.instance), null, 1, null)));
    }

    @Override
    public Object invoke(Object obj) {
        return map((ForceUpgradeViewState) obj);
    }

    @Override
    public String toString() {
        return Msgs.msgName(this);
    }
}
