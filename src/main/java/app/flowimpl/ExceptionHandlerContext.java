package app.flowimpl;

import lu.Continuation;
import lu.CoroutineContext;

final class ExceptionHandlerContext extends kotlinx.coroutines.internal.a0_2 {
    @Override
    public boolean U(Throwable e) {
        // ChildCancelledException counts as handled without reaching N.
        if (e instanceof ChildCancelledException) {
            return true;
        }
        return N(e);
    }

    public ExceptionHandlerContext(CoroutineContext context, Continuation continuation) {
        super(context, continuation);
    }
}
