/*
 * Wraps a Koin definition function so its result is shared per scope: the first call for a scope
 * id runs the function and keeps the result through a weak reference, and later calls for that id
 * return it while it is still reachable. Once the collector clears a value, the next call computes
 * a new one.
 */
package app.pelrira;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PelriRaCache<T> implements Function2<Object, Object, T> {
    private final ConcurrentHashMap<Object, WeakReference<Object>> cache;
    private final Function2 compute;

    public PelriRaCache(Function2<? super Scope, ? super ParametersHolder, ? extends T> compute) {
        this.compute = compute;
        this.cache = new ConcurrentHashMap<>();
    }

    @Override
    public T invoke(Object p1, Object p2) {
        return (T) this.invoke((Scope) p1, (ParametersHolder) p2);
    }

    public Object invoke(Scope resolutionScope, ParametersHolder parameters) {
        Object obj = lookup(resolutionScope);
        // Fast path without locking; a live cached value is returned without synchronising.
        if (obj == null) {
            // check again under the lock before computing a new value
            synchronized (cache) {
                Object cached = lookup(resolutionScope);
                obj = cached == null ? createAndCache(resolutionScope, parameters) : cached;
            }
        }
        return obj;
    }

    private Object createAndCache(Scope resolutionScope, ParametersHolder parameters) {
        Object obj = compute.invoke(resolutionScope, parameters);
        // The key is the scope id only, so parameters passed later for the same scope are ignored
        // while the cached value lives; put overwrites any cleared reference.
        this.cache.put(resolutionScope.getId(), new WeakReference<>(obj));
        return obj;
    }

    private Object lookup(Scope resolutionScope) {
        Reference<Object> reference = cache.get(resolutionScope.getId());
        return reference != null ? reference.get() : null;
    }
}
