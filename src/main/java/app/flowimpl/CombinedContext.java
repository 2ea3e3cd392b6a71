/*
 * A CoroutineContext that carries an exception next to a wrapped context and passes every context
 * operation on to that wrapped context. Because plus and minusKey return the delegate's results,
 * the context they produce no longer carries this wrapper or its exception.
 */
package app.flowimpl;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CombinedContext implements CoroutineContext {
    private final CoroutineContext delegate;
    /**
     * Public and only read by callers; the context operations never use it.
     */
    public final Throwable exception;

    public CombinedContext(Throwable exception, CoroutineContext context) {
        this.exception = exception;
        this.delegate = context;
    }

    @Override
    public Object fold(Object obj, Function2 function2) {
        return this.delegate.fold(obj, function2);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return this.delegate.plus(context);
    }
}
