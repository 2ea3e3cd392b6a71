package ui.actions;

import app.events2.Event;
import app.events2.ParametersSource;
import app.events2.SyncProcessor;
import fragment.host.FragmentHostConfig;
import hu.i0_2;

public final class PopBackStackAction implements SyncProcessor {
    @Override
    public void process(Event paramEvent, ParametersSource paramSource) {
        this.popBackStackIfAny(paramEvent, (FragmentHostConfig) paramSource);
    }

    /**
     * Does nothing when q0() reports 0, so e1() is only called otherwise. The event is not read.
     */
    public void popBackStackIfAny(Event paramEvent, FragmentHostConfig hostConfig) {
        if (hostConfig.getFragmentManager().q0() == 0) {
            return;
        }
        hostConfig.getFragmentManager().e1();
    }

    @Override
    public Object invoke(Object paramEvent, Object paramSource) {
        this.popBackStackIfAny((Event) paramEvent, (FragmentHostConfig) paramSource);
        return i0_2.a;
    }
}
