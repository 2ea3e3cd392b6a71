package app.flowimpl;

import hu.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import lu.Continuation;

public final class NoOpCollector implements FlowCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    private NoOpCollector() {
    }

    /**
     * Drops every value and returns Unit.a at once.
     */
    @Override
    public Object a(Object obj, Continuation continuation) {
        return Unit.a;
    }
}
