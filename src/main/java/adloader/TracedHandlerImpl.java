/*
 * Suspend handler that gets its delegate from SuspendHandler's factory and passes each call
 * through with the same string and continuation. The delegate's result, which may be the
 * suspension marker, is returned as is.
 */
package adloader;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class TracedHandlerImpl implements SuspendHandler, TracedHandler {
    private final SuspendHandler delegate;

    TracedHandlerImpl(Context2 context, List observers) {
        this.delegate = SuspendHandler.SuspendFactory.instance.create(context, observers);
    }

    @Override
    public Object handle(String str, Continuation continuation) {
        Object handle = this.delegate.handle(str, continuation);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return handle;
    }
}
