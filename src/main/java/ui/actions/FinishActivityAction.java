/*
 * Event action that finishes the host activity taken from the FragmentHostConfig parameter source
 * and ignores the event itself. process and invoke both cast their arguments and delegate to
 * finishActivity.
 */
package ui.actions;

import app.events2.Event;
import app.events2.ParametersSource;
import app.events2.SyncProcessor;
import fragment.host.FragmentHostConfig;
import kotlin.Unit;

public final class FinishActivityAction implements SyncProcessor {
    @Override
    public void process(Event event, ParametersSource src) {
        this.finishActivity(event, (FragmentHostConfig) src);
    }

    public void finishActivity(Event event, FragmentHostConfig hostConfig) {
        hostConfig.getHost().finish();
    }

    @Override
    public Object invoke(Object event, Object src) {
        this.finishActivity((Event) event, (FragmentHostConfig) src);
        // Unit is the Kotlin value for a function that returns nothing.
        return Unit.INSTANCE;
    }
}
