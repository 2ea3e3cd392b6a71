package app.flowimpl;

import dv.a0_2;
import hu.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import lu.Continuation;

public final class CollectorAdapter implements FlowCollector {
    private final a0_2 collector;

    public CollectorAdapter(a0_2 channel) {
        this.collector = channel;
    }

    @Override
    public Object a(Object obj, Continuation continuation) {
        Object j = this.collector.j(obj, continuation);
        // The mu.b_2.d() value is passed up unchanged; any other result becomes Unit.a.
        if (j == mu.b_2.d()) {
            return j;
        }
        return Unit.a;
    }
}
