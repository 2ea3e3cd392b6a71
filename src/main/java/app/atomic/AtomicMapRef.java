/*
 * Holds a map in a volatile field and answers key lookups from whatever map it currently holds; it
 * starts with an empty map, so every lookup returns null until the field is replaced.
 */
package app.atomic;

import kotlin.collections.MapsKt;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicMapRef {
    private static final AtomicReferenceFieldUpdater currentUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicMapRef.class, Object.class, "current");
    private volatile Object current = MapsKt.emptyMap();

    public final Object get(Object k) {
        // The field is typed Object, so it is cast to Map on each read.
        return ((Map) this.current).get(k);
    }
}
