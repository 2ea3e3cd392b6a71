/*
 * Event sink that sets the host activity's result and then finishes the activity. The supplied
 * function turns the event's source object into an ActivityResult, whose code and data are passed
 * to setResult. onEvent and invoke only cast their arguments and delegate.
 */
package ui.actions;

import androidx.activity.result.ActivityResult;

import app.events2.ParametersSource;
import app.events2.TypedEvent;
import app.events2.TypedSink;
import fragment.host.FragmentHostConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetResultAction implements TypedSink {

    private final Function1 resultFunction;

    public SetResultAction(Function1 resultFunction) {
        this.resultFunction = resultFunction;
    }

    public void setResultAndFinish(TypedEvent event, final Object params, FragmentHostConfig hostConfig) {
        // resultFunction must return an ActivityResult, or this cast throws.
        ActivityResult result = (ActivityResult) this.resultFunction.invoke(params);
        // Must come before finish, because a result set after finishing is not delivered to the
        // caller.
        hostConfig.getHost().setResult(result.getResultCode(), result.getData());
        hostConfig.getHost().finish();
    }

    @Override
    public void onEvent(TypedEvent event, Object src, ParametersSource parameters) {
        this.setResultAndFinish(event, src, (FragmentHostConfig) parameters);
    }

    @Override
    public Object invoke(Object event, Object src, Object parameters) {
        this.setResultAndFinish((TypedEvent) event, src, (FragmentHostConfig) parameters);
        return Unit.INSTANCE;
    }
}
