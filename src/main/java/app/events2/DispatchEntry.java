package app.events2;

import kotlin.reflect.KClass;
import tu.l_2;

/**
 * One routing rule: an event class, a predicate that must return a Boolean, and the target
 * dispatcher.
 */
public final class DispatchEntry {
    private final KClass eventType;
    private final l_2 predicate;
    private final Dispatcher handler;

    public DispatchEntry(KClass eventType, l_2 predicate, Dispatcher handler) {
        this.eventType = eventType;
        this.predicate = predicate;
        this.handler = handler;
    }

    public final Dispatcher getHandler() { return this.handler; }
    public final l_2 getPredicate() { return this.predicate; }
    public final KClass getEventType() { return this.eventType; }
}
