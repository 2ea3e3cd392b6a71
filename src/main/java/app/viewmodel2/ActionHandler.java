package app.viewmodel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Adapts this handler to Function1: the argument goes to handleAction and Unit is returned.
 */
public final class ActionHandler implements Function1 {

    private final String name;

    public ActionHandler(String name) {
        this.name = name;
    }

    @Override
    public Object invoke(Object function0) {
        // Any argument that is not a Function0 throws ClassCastException here.
        this.handleAction((Function0) function0);
        return Unit.INSTANCE;
    }

    public void handleAction(Function0 function0) {
    }
}
