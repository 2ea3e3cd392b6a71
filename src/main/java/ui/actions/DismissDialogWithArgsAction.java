/*
 * Event sink that closes a tagged dialog fragment after posting a fragment result from it. The
 * result key comes from the event through ClassNamesKt.nameOf. The supplied argsProvider builds
 * the Bundle from the event's source object. onEvent and invoke only cast their arguments and
 * delegate to dismissDialogWithArgs.
 */
package ui.actions;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentKt;

import app.events2.ParametersSource;
import app.events2.TypedEvent;
import app.events2.TypedSink;
import app.util2.ClassNamesKt;
import fragment.host.FragmentHostConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DismissDialogWithArgsAction implements TypedSink {

    private final String tag;
    /**
     * Maps the event's source object to the Bundle sent as the fragment result; it must return a
     * Bundle, or the cast in dismissDialogWithArgs throws.
     */
    private final Function1 argsProvider;

    public DismissDialogWithArgsAction(String tag, Function1 argsProvider) {
        this.tag = tag;
        this.argsProvider = argsProvider;
    }

    /**
     * setFragmentResult runs before dismiss and gets the fragment, the name of the event, and the Bundle built
     * from params.
     */
    public void dismissDialogWithArgs(TypedEvent param, final Object params, FragmentHostConfig hostConfig) {
        // If no fragment has the tag, this is null and the next line fails.
        DialogFragment fragment = (DialogFragment) hostConfig.getFragmentManager().findFragmentByTag(this.tag);
        FragmentKt.setFragmentResult(fragment, ClassNamesKt.nameOf(param), (Bundle) this.argsProvider.invoke(params));
        fragment.dismiss();
    }

    @Override
    public void onEvent(TypedEvent param, Object eventSource, ParametersSource paramSource) {
        this.dismissDialogWithArgs(param, eventSource, (FragmentHostConfig) paramSource);
    }

    @Override
    public Object invoke(Object param, Object eventSource, Object paramSource) {
        this.dismissDialogWithArgs((TypedEvent) param, eventSource, (FragmentHostConfig) paramSource);
        // Returns Unit to satisfy the Kotlin function contract.
        return Unit.INSTANCE;
    }
}
