/*
 * Scope coroutine for a given context and continuation that changes how cancellation from a child
 * reaches it.
 */
package app.flowimpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.internal.ChildCancelledException;

final class ExceptionHandlerContext extends kotlinx.coroutines.internal.ScopeCoroutine {
    @Override
    public boolean childCancelled(Throwable e) {
        // ChildCancelledException counts as handled without reaching cancelImpl.
        if (e instanceof ChildCancelledException) {
            return true;
        }
        // Any other exception goes through cancelImpl, which cancels this scope with it; the
        // result is returned to the child.
        return cancelImpl$kotlinx_coroutines_core(e);
    }

    public ExceptionHandlerContext(CoroutineContext context, Continuation continuation) {
        super(context, continuation);
    }
}
