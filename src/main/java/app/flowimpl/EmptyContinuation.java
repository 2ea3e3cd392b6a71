package app.flowimpl;

import lu.Continuation;
import lu.CoroutineContext;
import lu.EmptyCoroutineContext;

/**
 * Continuation with an empty context that discards whatever it is resumed with.
 */
final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    private static final CoroutineContext emptyContext = EmptyCoroutineContext.a;

    private EmptyContinuation() {
    }

    @Override
    public CoroutineContext getContext() {
        return emptyContext;
    }

    @Override
    public void resumeWith(Object obj) {
    }
}
