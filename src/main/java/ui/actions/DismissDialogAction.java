/*
 * Event action that dismisses the dialog fragment registered under a fixed tag. It gets the
 * fragment manager from the FragmentHostConfig passed as the parameter source. process and the
 * Kotlin-style invoke both cast their arguments and delegate to dismissDialog.
 */
package ui.actions;

import androidx.fragment.app.DialogFragment;

import app.events2.Event;
import app.events2.ParametersSource;
import app.events2.SyncProcessor;
import fragment.host.FragmentHostConfig;
import kotlin.Unit;

public final class DismissDialogAction implements SyncProcessor {

    private final String tag;

    public DismissDialogAction(String tag) {
        this.tag = tag;
    }

    @Override
    public void process(Event event, ParametersSource paramSource) {
        this.dismissDialog(event, (FragmentHostConfig) paramSource);
    }

    /**
     * Casts the fragment found by the tag to DialogFragment and dismisses it. If no fragment has
     * the tag, the lookup gives null and the dismiss call throws a NullPointerException.
     */
    public void dismissDialog(Event event, FragmentHostConfig hostConfig) {
        ((DialogFragment) hostConfig.getFragmentManager().findFragmentByTag(this.tag)).dismiss();
    }

    @Override
    public Object invoke(Object event, Object paramSource) {
        this.dismissDialog((Event) event, (FragmentHostConfig) paramSource);
        // Returns Unit to satisfy the Kotlin function contract.
        return Unit.INSTANCE;
    }
}
