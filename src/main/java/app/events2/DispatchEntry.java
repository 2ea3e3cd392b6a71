/*
 * Immutable routing entry read by CompositeDispatcher: both the event KClass and the predicate
 * must accept an event before its handler receives it.
 */
package app.events2;

import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function1;

public final class DispatchEntry {
    private final KClass eventType;
    private final Function1 predicate;
    private final Dispatcher handler;

    public DispatchEntry(KClass eventType, Function1 predicate, Dispatcher handler) {
        this.eventType = eventType;
        this.predicate = predicate;
        this.handler = handler;
    }

    public final Dispatcher getHandler() { return this.handler; }
    public final Function1 getPredicate() { return this.predicate; }
    public final KClass getEventType() { return this.eventType; }
}
