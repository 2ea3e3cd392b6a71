/*
 * Event action that pops the top fragment back stack entry of the host's fragment manager, if
 * there is one. The event is ignored, and both entry points delegate to popBackStackIfAny.
 */
package ui.actions;

import app.events2.Event;
import app.events2.ParametersSource;
import app.events2.SyncProcessor;
import fragment.host.FragmentHostConfig;
import kotlin.Unit;

public final class PopBackStackAction implements SyncProcessor {
    @Override
    public void process(Event paramEvent, ParametersSource paramSource) {
        this.popBackStackIfAny(paramEvent, (FragmentHostConfig) paramSource);
    }

    public void popBackStackIfAny(Event paramEvent, FragmentHostConfig hostConfig) {
        // With an empty back stack the method does nothing, instead of calling popBackStack with
        // nothing to pop.
        if (hostConfig.getFragmentManager().getBackStackEntryCount() == 0) {
            return;
        }
        // popBackStack is asynchronous, so the entry is removed when the fragment manager next
        // runs its pending transactions.
        hostConfig.getFragmentManager().popBackStack();
    }

    @Override
    public Object invoke(Object paramEvent, Object paramSource) {
        this.popBackStackIfAny((Event) paramEvent, (FragmentHostConfig) paramSource);
        return Unit.INSTANCE;
    }
}
