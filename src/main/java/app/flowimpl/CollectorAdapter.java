/*
 * Adapts a SendChannel to FlowCollector, so each emitted value is sent into the channel.
 */
package app.flowimpl;

import kotlinx.coroutines.channels.SendChannel;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class CollectorAdapter implements FlowCollector {
    private final SendChannel collector;

    public CollectorAdapter(SendChannel channel) {
        this.collector = channel;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // send may suspend until the channel accepts the value; in that case the continuation is
        // resumed later.
        Object j = this.collector.send(obj, continuation);
        // The COROUTINE_SUSPENDED value is passed up unchanged; any other result becomes Unit.INSTANCE.
        if (j == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return j;
        }
        return Unit.INSTANCE;
    }
}
