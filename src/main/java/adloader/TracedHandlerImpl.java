package adloader;

import java.util.List;

import lu.d_2;
import mu.b_2;

public final class TracedHandlerImpl implements SuspendHandler, TracedHandler {
    private final SuspendHandler delegate;

    TracedHandlerImpl(Context2 context, List observers) {
        // Each instance owns its own delegate from SuspendHandler's factory.
        this.delegate = SuspendHandler.SuspendFactory.instance.create(context, observers);
    }

    @Override
    public Object handle(String str, d_2 continuation) {
        Object handle = this.delegate.handle(str, continuation);
        // This runs only after the delegate returns, and the delegate's result is handed back
        // unchanged.
        b_2.d();
        return handle;
    }
}
